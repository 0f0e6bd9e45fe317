/*
 * Creates DelayedTask instances that share one TaskRunner, and cancelAll only forwards to that
 * runner's reset.
 */
package com.s.scheduler

import com.s.task.Task
import com.s.task.TaskScheduler

class CoroutineTaskScheduler (private val runner: TaskRunner = TaskRunner()) : TaskScheduler {
    override fun <R> createTask (delayMillis: Long): Task<R> {
        return DelayedTask(delayMillis,runner)
    }
    override fun cancelAll() {
        runner.reset()
    }
}
