package com.s.transaction

import android.os.SystemClock
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.ar.QualifierResetStep
import com.s.ar.CvmLimitStep
import com.s.ar.FloorLimitStep
import com.s.ar.CryptogramStep
import com.s.ar.CompletionCheckStep
import com.s.ar.ProcessingInitializer
import com.s.ar.StatusCheckHandler
import com.s.ar.ContactlessLimitStep
import com.s.ar.ZeroAmountHandler
import com.lorlatec.flow.FixedInput
import com.lorlatec.flow.StepInput
import com.s.ed.Step
import com.lorlatec.flow.StepChainBuilder
import com.lorlatec.flow.StepContext
import com.sdk.combinations.TransactionPairsTerminal

class TransactionProcessingStep private constructor(
    private val provider: StepInput<PreProcessingData>
) : Step {
    override fun execute(context: StepContext<*>) {
        // Built per execution, so each run gets fresh step instances. The chain's completion is
        // handed the launching context, so the payload is made here for both.
        val build = provider.create(context) as PreProcessingData
        val processingChain = createProcessingStep(context, build)
        context.launch(FixedInput(build), processingChain)
    }

    /**
     * Default path: payloads come from a new TransactionPairsTerminal.
     */
    constructor() : this(TransactionPairsTerminal())

    private fun createProcessingStep(context: StepContext<*>, build: PreProcessingData) =
        StepChainBuilder<PreProcessingData>()
            .add(ProcessingInitializer())
            .add(QualifierResetStep())
            .add(StatusCheckHandler())
            .add(ZeroAmountHandler())
            .add(FloorLimitStep())
            .add(ContactlessLimitStep())
            .add(CvmLimitStep())
            .add(CryptogramStep())
            .add(CompletionCheckStep())
            .onComplete(OnProcessed(context, build)::invoke)
            .build()

    /** Stores the processed payload of the inner chain in the outer context and moves it on. */
    class OnProcessed(
        private val parentContext: StepContext<*>,
        private val build: PreProcessingData
    ) : (Any?) -> Unit {
        // p1 must be the launching StepContext; the cast otherwise throws.
        override fun invoke(p1: Any?) {
            val context = p1 as StepContext<*>
            parentContext.processingData().processingBuild = build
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
