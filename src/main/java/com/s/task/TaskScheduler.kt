package com.s.task

interface TaskScheduler {
    fun <R> createTask(delayMillis: Long): Task<R>
    fun cancelAll()
}
