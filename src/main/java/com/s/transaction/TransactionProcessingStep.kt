package com.s.transaction

import android.os.SystemClock
import com.talrolio.mpos.sdk.transaction.processing.Build
import com.s.steps.AmountCheckStep
import com.s.ar.CvmLimitStep
import com.s.steps.FloorLimitStep
import com.s.steps.OutcomeStep
import com.s.steps.ProcessingFinalizer
import com.s.ar.ProcessingInitializer
import com.s.ar.StatusCheckHandler
import com.s.steps.TransactionLimitStep
import com.s.ar.ZeroAmountHandler
import com.s.workflow.PayloadProvider
import com.s.ed.Step
import com.s.workflow.StepChainBuilder
import com.s.workflow.StepContext

class TransactionProcessingStep private constructor(
    private val provider: PayloadProvider<Build>
) : Step {
    override fun execute(context: StepContext) {
        // Built per execution, so each run gets fresh step instances.
        val processingChain = createProcessingStep(context)
        context.launch(provider, processingChain)
    }

    /**
     * Default path: payloads come from a new ProcessingPayloadProvider.
     */
    constructor() : this(ProcessingPayloadProvider())

    private fun createProcessingStep(context: StepContext) =
        StepChainBuilder<Build>()
            .add(ProcessingInitializer())
            .add(AmountCheckStep())
            .add(StatusCheckHandler())
            .add(ZeroAmountHandler())
            .add(FloorLimitStep())
            .add(TransactionLimitStep())
            .add(CvmLimitStep())
            .add(OutcomeStep())
            .add(ProcessingFinalizer())
            .onComplete(OnProcessed(context))
            .build()

    /** Stores the processed payload of the inner chain in the outer context and moves it on. */
    class OnProcessed(
        private val parentContext: StepContext
    ) : (Any?) -> Unit {
        // p1 must be the inner StepContext and its payload a Build; either cast otherwise throws.
        override fun invoke(p1: Any?) {
            val context = p1 as StepContext
            parentContext.processingData.processingBuild =
                context.payload as Build
            // Proceeds the inner context, not parentContext, after the result is stored.
            context.proceed()
        }

        companion object {
            /** Call counter for [nextTimeSeed]. */
            @JvmField
            var counter: Int = 0

            /** Cached `SystemClock.elapsedRealtime().toInt()` snapshot. */
            @JvmField
            var timeSeed: Int = 0

            /**
             * Refreshes the [timeSeed] (`SystemClock.elapsedRealtime().toInt()`) on the first
             * call and once every 5_245_544 invocations after it, and returns the cached value otherwise.
             */
            @JvmStatic
            fun nextTimeSeed(): Int {
                val count = counter
                counter = count + 1
                // First call (count 0) reads the clock; the next 5_245_543 calls return that
                // snapshot.
                if (count % 5_245_544 != 0) {
                    return timeSeed
                }
                // toInt keeps only the low 32 bits of the millisecond uptime.
                timeSeed = SystemClock.elapsedRealtime().toInt()
                return timeSeed
            }
        }
    }
}
