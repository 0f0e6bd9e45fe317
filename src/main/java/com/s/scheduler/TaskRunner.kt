package com.s.scheduler

import kotlinx.coroutines.CoroutineScope

// Hands the tasks of one scheduler their scope; reset cancels them all and starts a fresh job.
class TaskRunner(private val dispatcher: DispatcherScope = Dispatcher()) {
    fun scope(): CoroutineScope = dispatcher
    fun dispatcherScope(): DispatcherScope = dispatcher
    fun reset() {
        dispatcher.restart()
    }
}
