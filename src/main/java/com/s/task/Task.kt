package com.s.task

interface Task<R> {
    fun execute(block: () -> R, onSuccess: ((R) -> Unit)?, onFailure: ((Throwable) -> Unit)?)
    fun cancel()
}
