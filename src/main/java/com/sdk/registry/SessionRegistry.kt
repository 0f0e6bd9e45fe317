/*
 * Wraps a job dispatcher so that every job fetched through getJob is recorded. shutdown can then
 * cancel all recorded jobs after shutting down the wrapped dispatcher. Fetching and recording a
 * job, and the cancel-and-clear step, both lock on the registry, so they cannot interleave.
 */
package com.sdk.registry

import com.gardatia.dispatch.Dispatcher as DefaultHandleFactory
import com.gardatia.job.Job as Handle
import com.gardatia.job.JobDispatcher as HandleFactory
import com.gardatia.job.JobDispatcher as Registry

internal class SessionRegistry(private val factory: HandleFactory) : Registry {
    companion object {
        fun of(factory: HandleFactory = DefaultHandleFactory()): Registry = SessionRegistry(factory)
    }

    private val handles = mutableListOf<Handle<*>>()

    override fun <R> getJob(id: Long): Handle<R> {
        synchronized(this) {
            val handle = factory.getJob<R>(id)
            handles.add(handle)
            return handle
        }
    }

    override fun shutdown() {
        // This call runs outside the lock. Jobs recorded before the lock is taken are then
        // cancelled and forgotten.
        factory.shutdown()
        synchronized(this) {
            handles.forEach { it.cancel() }
            handles.clear()
        }
    }
}
