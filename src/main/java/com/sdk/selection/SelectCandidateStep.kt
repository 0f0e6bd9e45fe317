package com.sdk.selection

import com.lorlatec.flow.StepContext as ProcessingContext
import com.s.ed.SdkConstants
import com.s.ed.Step

internal class SelectCandidateStep : Step {

    override fun execute(context: ProcessingContext<*>) {
        context.executeSafely({
            while (true) {
                val candidateList = context.processingData.candidates
                // The iterator is created once and stored on the list, so a later run continues
                // after the last tried candidate.
                if (candidateList.Dashboard == null) {
                    candidateList.Dashboard = candidateList.Connect.listIterator()
                }

                // This is let, not ?.let, so an exhausted iterator stores null and ends in
                // NO_CANDIDATE.
                candidateList.Dashboard?.takeIf { it.hasNext() }?.next().let {
                    candidateList.Billing = it
                }

                val candidate = candidateList.Billing

                if (candidate == null) {
                    context.finish(SdkConstants.NO_CANDIDATE)
                } else {
                    val result = context
                        .commands()
                        .select(candidate.Connect())
                    // an unsuccessful selection moves on to the next candidate
                    if (!result.isSuccessful()) {
                        continue
                    }
                    context.processingData.sdkHandler = result.handler()
                    context.proceed()
                }
                // Reached only after finish or proceed; a failed select loops via continue.
                break
            }
        })
    }
}
