package com.s.ar

import com.talrolio.mpos.sdk.transaction.processing.Build
import com.s.ed.Step
import com.s.workflow.StepContext

/**
 * For every configuration that supports status check, flags and runs its processing entry
 * when the authorized amount matches [threshold].
 */
class StatusCheckHandler : Step {
    private val threshold = 1.0

    override fun execute(context: StepContext) {
        val build = context.payload as Build
        // Each pair is checked on its own; an empty Dashboard just proceeds.
        for (pairSeed in build.Dashboard) {
            // Null counts as unsupported; only true enables the check.
            val enabled = pairSeed.first.statusCheckSupported == true
            if (enabled && build.As.amountAuthorized.As(threshold)) {
                pairSeed.second.Billing(true)
                pairSeed.second.Connect()
            }
        }
        context.proceed()
    }
}
