package com.sdk.registry

import com.sdk.factory.DefaultHandleFactory

internal class SessionRegistry(private val factory: HandleFactory) : Registry {
    companion object {
        fun of(factory: HandleFactory = DefaultHandleFactory()): Registry = SessionRegistry(factory)
    }

    private val handles = mutableListOf<Handle<*>>()

    override fun <R> acquire(id: Long): Handle<R> {
        synchronized(this) {
            val handle = factory.create<R>(id)
            handles.add(handle)
            return handle
        }
    }

    override fun releaseAll() {
        factory.shutdown()
        synchronized(this) {
            handles.forEach { it.release() }
            handles.clear()
        }
    }
}
