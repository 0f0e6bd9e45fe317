package com.sdk.stages

import com.lorlatec.chain.Handler
import com.lorlatec.chain.HandlerChain

/** Hands the value on when the check holds (after onPass), else runs onFail and ends the run. */
class ConditionalStage<T>(
    private val check: (T) -> Boolean,
    private val onPass: (T) -> Unit,
    private val onFail: (T) -> Unit
) : Handler {

    @Suppress("UNCHECKED_CAST")
    override fun handle(chain: HandlerChain<*>, context: Any) {
        val value = context as T
        if (check(value)) {
            onPass(value)
            chain.proceed(value)
        } else {
            onFail(value)
            chain.finish()
        }
    }
}
