package com.s.scheduler

import kotlinx.coroutines.Job

interface JobSource {
    fun activeJob(): Job
}
