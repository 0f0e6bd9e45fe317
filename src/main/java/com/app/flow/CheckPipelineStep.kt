/*
 * Runs a step that feeds the authentication data's flow state through an ordered chain of checks
 * and interceptors. Each check pairs a predicate with two callbacks, and the last callback of
 * every check ends in a shared stop routine that aborts the context. The two interceptors pass the
 * state on through chain.proceed. On pipeline success, the state's outcome is written back onto
 * the data object and the context is completed.
 */
package com.app.flow

import com.sdk.stages.ConditionalStage as Check
import com.s.ck.OfflineDataAuthenticationData
import com.lorlatec.chain.HandlerChain as Chain
import com.sdk.pipeline.Pipeline
import com.app.state.FlowState
import com.s.ed.Step
import com.lorlatec.flow.StepContext

/**
 * A [Step] that runs a fixed sequence of checks over the stored [FlowState] and records its outcome.
 */
class CheckPipelineStep : Step {

    /**
     * Narrows the untyped chain value to a StepContext before delegating; any other type throws
     * ClassCastException here.
     */
    override fun handle(chain: Chain<*>, value: Any) {
        super.handle(chain, value as StepContext<*>)
    }

    /**
     * Builds the check pipeline and starts it with the state held by the context's data.
     */
    override fun execute(context: StepContext<*>) {

        // Shared by the checks' last callbacks: marks ODA failed in the TVR and aborts the run.
        val stop: (FlowState) -> Unit = { _ ->
            context.processingData().Terminal().setOdaFailed(true)
            context.processingData().Terminal()
            context.abort()
        }

        // Runs once the pipeline is through: stores the outcome and completes the context.
        val finish: (FlowState) -> Unit = { state ->
            state.results().overall
            state.outcome()
            (context.data() as OfflineDataAuthenticationData).outcome = state.outcome()
            context.complete()
        }

        // Stage order is dispatch check, summary interceptor, acceptance check, describe
        // interceptor, verification check, then the permission, approval and confirmation checks;
        // finish is reached only through onSuccess.
        Pipeline<FlowState>()
            .with(
                Check(
                    DispatchCheck,
                    { state: FlowState ->
                        state.status
                        state.code
                    },
                    { state: FlowState ->
                        state.status
                        state.code
                        // This last callback of the dispatch check ends through stop, as do the
                        // last callbacks of all five later checks.
                        stop(state)
                    })
            )
            .with(SummaryInterceptor(this))
            .with(
                Check(
                    AcceptanceCheck,
                    { state: FlowState ->
                        state.results().acceptance
                        state.results().reason
                        state.results().message
                    },
                    stop)
            )
            .with(DescribeInterceptor(this))
            .with(
                Check(
                    { state: FlowState ->
                        val verified = state.verify(ByteArray(0))
                        (state.entries() as Array<Any?>).copyOf(9)
                        state.flags
                        state.snapshot()
                        // The verification check's predicate result is the value of verify called
                        // with an empty byte array, as this lambda's last expression.
                        verified
                    },
                    { state: FlowState ->
                        state.snapshot()
                        // This callback never calls stop, so it neither flags ODA failure nor
                        // aborts the context.
                        state.results().verification
                    },
                    { state: FlowState ->
                        state.snapshot()
                        state.results().verification
                        stop(state)
                    })
            )
            .with(
                Check(
                    PermissionCheck,
                    { state: FlowState ->
                        state.results().permission
                        state.label
                    },
                    { state: FlowState ->
                        state.results().permission
                        state.label
                        // stop marks ODA failed first, then aborts the run.
                        stop(state)
                    })
            )
            .with(
                Check(
                    ApprovalCheck,
                    { state: FlowState ->
                        state.results().approval
                    },
                    { state: FlowState ->
                        state.results().approval
                        stop(state)
                    })
            )
            .with(
                Check(
                    ConfirmationCheck,
                    { state: FlowState ->
                        state.results().confirmation
                    },
                    { state: FlowState ->
                        state.results().confirmation
                        // Confirmation is the last check added; after it only the onSuccess finish
                        // callback is registered.
                        stop(state)
                    })
            )
            .onSuccess(finish)
            .build()
            .offer((context.data() as OfflineDataAuthenticationData).state.value as FlowState)
    }
}
