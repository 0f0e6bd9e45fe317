/*
 * Sets a zero-amount indicator on each pre-processing configuration pair and then passes control
 * on. The companion keeps a thread id snapshot that is refreshed on a call-count schedule.
 */
package com.s.ar

import android.os.Process
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.ed.Step
import com.lorlatec.flow.StepContext

class ZeroAmountHandler : Step {
    override fun execute(context: StepContext<*>) {
        val build = context.data as PreProcessingData
        val field = context.transactionData
        for (item in build.preProcessingIndicators) {
            val zeroAmountAllowedForOfflineAllowed1 = item.first
            val service = item.second
            val zeroAmountAllowedForOfflineAllowed = zeroAmountAllowedForOfflineAllowed1.zeroAmountAllowedForOfflineAllowed
            // A null offline flag is treated like false, so only an explicit true skips the pair.
            // A nonzero authorized amount skips every pair.
            val enabled = build.transactionData.amountAuthorized.isAmount(0.0) && zeroAmountAllowedForOfflineAllowed != true
            if (enabled) {
                // Only an explicit false sets the second indicator. True or null for
                // zeroAmountAllowed falls through to the third indicator.
                val allowedElseThirdIndicator = zeroAmountAllowedForOfflineAllowed1.zeroAmountAllowed == false
                if (allowedElseThirdIndicator) {
                    service.secondIndicator = true
                } else {
                    service.thirdIndicator = true
                }
            }
        }
        // This runs once after the loop, even when no pair was changed.
        context.proceed()
    }

    companion object {
        /** Call counter for [nextTid]. */
        @JvmField
        var counter: Int = 0

        /** Cached `Process.myTid()` snapshot. */
        @JvmField
        var cachedTid: Int = 0

        /**
         * Refreshes the cached `Process.myTid()` value on the first call and once every
         * 7_091_674 invocations after it, and returns the cached value otherwise.
         */
        @JvmStatic
        fun nextTid(): Int {
            val count = counter
            counter = count + 1
            // For example, counts 0 and 7_091_674 refresh the snapshot, while count 5 returns the
            // cached value.
            if (count % 7_091_674 != 0) {
                return cachedTid
            }
            cachedTid = Process.myTid()
            return cachedTid
        }
    }
}
