/*
 * Runs a block once after a delay on the runner's worker dispatcher, then reports its result to
 * onSuccess or its error to onFailure from the runner's scope. The launched job is kept so that
 * cancel can stop it, and it is cleared when the coroutine ends.
 */
package com.s.scheduler

import com.s.errors.HandledFailureException
import com.s.errors.TaskException
import com.s.task.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DelayedTask<R>(
    private  val delayMillis: Long,
    private val runner: TaskRunner
) : Task<R> {


    private var job: Job? = null
    override fun execute(block: () -> R, onSuccess: ((R) -> Unit)?, onFailure: ((Throwable) -> Unit)?) {
        job = runner.scope().launch {
            try {
                val result = withContext(runner.dispatcherScope().workerDispatcher()) {
                    delay(delayMillis)
                    try {
                        block()
                    } catch (e: Exception) {
                        // Reported here already; the marker keeps it from being reported again below.
                        onFailure?.invoke(e)
                        throw HandledFailureException()
                    }
                }
                onSuccess?.invoke(result)
            } catch (e: Exception) {
                // Cancellation is silent, and failures already reported by the inner catch are
                // skipped; any other exception, such as one thrown by onSuccess, reaches onFailure
                // wrapped in TaskException.
                if (!(e is HandledFailureException || e is CancellationException)) onFailure?.invoke(
                    TaskException(
                        e
                    )
                )
            } finally {
                job = null
            }
        }
    }
    override fun cancel() {
        job?.cancel()
    }
}
