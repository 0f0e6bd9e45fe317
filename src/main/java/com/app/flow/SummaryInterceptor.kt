/*
 * Pipeline interceptor that has the flow state build its summary, then hands the same state on
 * through chain.proceed.
 */
package com.app.flow

import com.lorlatec.chain.HandlerChain as Chain
import com.lorlatec.chain.Handler as Interceptor
import com.app.state.FlowState

class SummaryInterceptor(private val step: CheckPipelineStep) : Interceptor {
    override fun handle(chain: Chain<*>, value: Any) {
        val state = value as FlowState
        state.status
        state.code
        state.summary()
        chain.proceed(state)
    }
}
