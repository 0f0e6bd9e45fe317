/*
 * Supplies a coroutine context made of the main dispatcher plus a job from the JobSource, and
 * hands out the IO dispatcher for background work.
 */
package com.s.scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class Dispatcher(
    private val jobSource: JobSource = JobHolder(),
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DispatcherScope {

    private var scopeContext: CoroutineContext =
        mainDispatcher + jobSource.activeJob()

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    fun cancelScope() {
        coroutineContext.cancel()
    }

    // Cancels the running job, if any, and continues on a fresh one.
    override fun restart() {
        if (scopeContext.isActive) cancelScope()
        // Cancelling first matters with JobHolder, which only replaces a job once it is cancelled;
        // otherwise the same job would come back.
        scopeContext = mainDispatcher + jobSource.activeJob()
    }

    override fun workerDispatcher(): CoroutineDispatcher {
        return ioDispatcher
    }
}
