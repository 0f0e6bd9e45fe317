package com.s.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface DispatcherScope : CoroutineScope {
    fun restart()
    fun workerDispatcher(): CoroutineDispatcher
}
