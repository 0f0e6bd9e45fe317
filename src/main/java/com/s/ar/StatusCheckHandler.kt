package com.s.ar

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.ed.Step
import com.lorlatec.flow.StepContext

/**
 * For every configuration that supports status check, flags and runs its processing entry
 * when the authorized amount matches [threshold].
 */
class StatusCheckHandler : Step {
    private val threshold = 1.0

    override fun execute(context: StepContext<*>) {
        val build = context.data as PreProcessingData
        // Each pair is checked on its own; an empty Dashboard just proceeds.
        for (pairSeed in build.preProcessingIndicators) {
            // Null counts as unsupported; only true enables the check.
            val enabled = pairSeed.first.statusCheckSupported == true
            if (enabled && build.transactionData.amountAuthorized.isAmount(threshold)) {
                pairSeed.second.firstIndicator = true
                pairSeed.second.thirdIndicator
            }
        }
        context.proceed()
    }
}
