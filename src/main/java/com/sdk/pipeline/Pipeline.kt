package com.sdk.pipeline

import com.lorlatec.chain.Handler
import com.lorlatec.flow.StepChain

/**
 * Stages run in order over one value, each handing it on or ending the run; once every stage has
 * handed it on, the success action gets it.
 */
class Pipeline<T> {
    private val stages = StepChain<Any>()
    private var success: (T) -> Unit = {}

    fun with(stage: Handler): Pipeline<T> {
        stages.add(stage)
        return this
    }

    fun onSuccess(action: (T) -> Unit): Pipeline<T> {
        success = action
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Pipeline<T> {
        stages.add(Handler { _, value -> success(value as T) })
        return this
    }

    fun offer(value: T) = stages.process(value)
}
