package com.lorrerex.timeout

/** A scheduled timeout: the task that the run's runner scheduled; cancelling it before it fires keeps its action from running. */
typealias TimeoutHandle<T> = com.s.task.Task<T>
