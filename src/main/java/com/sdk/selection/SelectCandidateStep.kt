/*
 * Walks the candidates in list order and selects each by its extended selection key until one
 * succeeds. It then stores that response and proceeds, or finishes with NO_CANDIDATE once the list
 * runs out.
 */
package com.sdk.selection

import com.lorlatec.flow.StepContext as ProcessingContext
import com.s.ed.SdkConstants
import com.s.ed.Step

internal class SelectCandidateStep : Step {

    override fun execute(context: ProcessingContext<*>) {
        context.executeSafely({
            while (true) {
                val candidateList = context.processingData().candidateList
                // The iterator lives on the candidate list, so while it stays set, a later run
                // resumes after the last candidate tried.
                if (candidateList.candidateIterator == null) {
                    candidateList.candidateIterator = candidateList.candidates.listIterator()
                }

                // The plain let runs on null too, so an exhausted iterator sets selected to null
                // and leads to NO_CANDIDATE.
                candidateList.candidateIterator?.takeIf { it.hasNext() }?.next().let {
                    candidateList.selected = it
                }

                val candidate = candidateList.selected

                if (candidate == null) {
                    context.finish(SdkConstants.NO_CANDIDATE, null)
                } else {
                    val result = context
                        .commands()
                        .selectFileHex(candidate.extendedSelectionKey())
                    // an unsuccessful selection moves on to the next candidate
                    if (!result.isSuccessful) {
                        continue
                    }
                    context.processingData().selectResponse = result.data
                    context.proceed()
                }
                break
            }
        }, {})
    }
}
