/*
 * Compares the card and terminal application version numbers held in the step data, sets a
 * verification-results bit from that comparison, and always hands control on afterwards.
 */
package com.s.cv

import com.s.dp.ByteInfo
import com.s.ed.Step
import com.lorlatec.flow.StepContext
import com.s.ct.ConfigAndTagsBundle

class TransactionCheckStep : Step {
    override fun execute(context: StepContext<*>) {
        val versions = context.data() as ConfigAndTagsBundle
        // An empty version on either side leaves the bit untouched, so it keeps whatever value it
        // already had.
        if (versions.cardApplicationVersionNumber.isNotEmpty() && versions.terminalApplicationVersionNumber.isNotEmpty()) {
            // Flags card and terminal application versions that differ
            val isEqual = versions.cardApplicationVersionNumber != versions.terminalApplicationVersionNumber
            context.processingData().terminalVerificationResults().secondFlags.set(ByteInfo.Bit.EIGHTH, isEqual)
        }
        context.proceed()
    }
}
