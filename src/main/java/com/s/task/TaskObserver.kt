package com.s.task

import com.s.message.ExceptionOutcome
import com.s.message.Outcome

/**
 * Watches the result of a task as it is handed over: a failed task (its payload an exception) goes to onFailure, any
 * other to onSuccess; then onFinish.
 */
abstract class TaskObserver(content: Outcome?) {
    init {
        if (content is ExceptionOutcome) onFailure() else onSuccess()
        onFinish()
    }

    abstract fun onFailure()

    abstract fun onSuccess()

    abstract fun onFinish()
}
