package com.app.flow

import com.app.pipeline.Chain
import com.app.pipeline.Interceptor
import com.app.state.FlowState

class SummaryInterceptor(private val step: CheckPipelineStep) : Interceptor {
    override fun intercept(chain: Chain, value: Any) {
        // The cast fails for non-FlowState values; summary() runs before the state moves on.
        val state = value as FlowState
        state.status
        state.code
        state.summary()
        chain.proceed(state)
    }
}
