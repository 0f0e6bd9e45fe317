package com.lorrerex.timeout

import java.util.TimerTask

/** A scheduled timeout; cancelling it before it fires keeps its action from running. */
class TimeoutHandle<T>(private val task: TimerTask) {
    fun cancel() {
        task.cancel()
    }
}
