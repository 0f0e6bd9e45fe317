package com.app.flow

import com.app.check.Check
import com.s.ck.OfflineDataAuthenticationData
import com.app.pipeline.Chain
import com.app.pipeline.Pipeline
import com.app.state.FlowState
import com.s.ed.Step
import com.app.step.StepContext

/**
 * A [Step] that runs a fixed sequence of checks over the stored [FlowState] and records its outcome.
 */
class CheckPipelineStep : Step {

    /**
     * Narrows the value to StepContext before delegating; any other type throws ClassCastException
     * here.
     */
    override fun intercept(chain: Chain, value: Any) {
        super.intercept(chain, value as StepContext)
    }

    /**
     * Builds the check pipeline and starts it with the state held by the context's data.
     */
    override fun execute(context: StepContext) {

        // Shared by the checks' last callbacks: notifies the host's listener and stops the context.
        val stop: (FlowState) -> Unit = { _ ->
            context.host().listener().onStopped()
            context.host().listener()
            context.stop()
        }

        // Runs once the pipeline is through: stores the outcome and completes the context.
        val finish: (FlowState) -> Unit = { state ->
            state.results().overall
            state.outcome()
            (context.data() as OfflineDataAuthenticationData).outcome = state.outcome()
            context.complete()
        }

        // Stages are added in this order, and each check's last callback ends with stop.
        // context.data() must be OfflineDataAuthenticationData holding a FlowState, or the casts
        // passed to start throw.
        Pipeline<Any>()
            .add(
                Check(
                    DispatchCheck,
                    { state: FlowState ->
                        state.status
                        state.code
                    },
                    { state: FlowState ->
                        state.status
                        state.code
                        // Only this third lambda calls stop, so the second one runs without ending
                        // the context.
                        stop(state)
                    })
            )
            .add(SummaryInterceptor(this))
            .add(
                Check(
                    AcceptanceCheck,
                    { state: FlowState ->
                        state.results().acceptance
                        state.results().reason
                        state.results().message
                    },
                    stop)
            )
            .add(DescribeInterceptor(this))
            .add(
                Check(
                    { state: FlowState ->
                        val verified = state.verify(ByteArray(0))
                        (state.entries() as Array<Any?>).copyOf(9)
                        state.flags
                        state.snapshot()
                        // This inline predicate returns what verify gave back. entries() must be
                        // an object array, or the cast throws.
                        verified
                    },
                    { state: FlowState ->
                        state.snapshot()
                        state.results().verification
                    },
                    { state: FlowState ->
                        state.snapshot()
                        state.results().verification
                        stop(state)
                    })
            )
            .add(
                Check(
                    PermissionCheck,
                    { state: FlowState ->
                        state.results().permission
                        state.label
                    },
                    { state: FlowState ->
                        state.results().permission
                        state.label
                        // stop notifies the host listener first, then stops the context.
                        stop(state)
                    })
            )
            .add(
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
            .add(
                Check(
                    ConfirmationCheck,
                    { state: FlowState ->
                        state.results().confirmation
                    },
                    { state: FlowState ->
                        state.results().confirmation
                        stop(state)
                    })
            )
            .onFinish(finish)
            .build()
            .start((context.data() as OfflineDataAuthenticationData).state.value as FlowState)
    }
}
