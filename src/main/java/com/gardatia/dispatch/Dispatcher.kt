package com.gardatia.dispatch

import com.gardatia.job.Job
import com.gardatia.job.JobDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs jobs as coroutines: work on the worker dispatcher, results on the result dispatcher, all
 * under one parent job, so cancelling the dispatcher stops every job it started.
 */
class Dispatcher(
    worker: CoroutineDispatcher? = null,
    results: CoroutineDispatcher? = null,
    parent: kotlinx.coroutines.Job? = null
) : CoroutineScope, JobDispatcher, Cancellable {
    private val worker: CoroutineDispatcher = worker ?: Dispatchers.IO
    private val results: CoroutineDispatcher = results ?: Dispatchers.Default
    private val parent: kotlinx.coroutines.Job = parent ?: SupervisorJob()

    /** The default-argument form Java callers use: mask bits 1, 2 and 4 leave each argument at its default. */
    constructor(worker: CoroutineDispatcher?, results: CoroutineDispatcher?, parent: kotlinx.coroutines.Job?, mask: Int, marker: Any?) :
        this(worker.takeIf { mask and 1 == 0 }, results.takeIf { mask and 2 == 0 }, parent.takeIf { mask and 4 == 0 })

    override val coroutineContext: CoroutineContext
        get() = parent + results

    override fun <R> getJob(delayMillis: Long): Job<R> = object : Job<R> {
        private var running: kotlinx.coroutines.Job? = null

        override fun execute(task: () -> R, onSuccess: ((R) -> Unit)?, onError: ((Throwable) -> Unit)?) {
            running = launch {
                delay(delayMillis)
                val result = runCatching { kotlinx.coroutines.withContext(worker) { task() } }
                result.onSuccess { onSuccess?.invoke(it) }.onFailure { onError?.invoke(it) }
            }
        }

        override fun cancel() {
            running?.cancel()
        }
    }

    override fun shutdown() = cancel()

    override fun cancel() {
        parent.cancel()
    }
}
