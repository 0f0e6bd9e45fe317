/*
 * Pipeline interceptor that has the flow state describe itself, then passes the same state to the
 * next handler.
 */
package com.app.flow

import com.lorlatec.chain.HandlerChain as Chain
import com.lorlatec.chain.Handler as Interceptor
import com.app.state.FlowState

class DescribeInterceptor(private val step: CheckPipelineStep) : Interceptor {
    override fun handle(chain: Chain<*>, value: Any) {
        val state = value as FlowState
        state.results().overall
        state.details
        state.describe()
        chain.proceed(state)
    }
}
