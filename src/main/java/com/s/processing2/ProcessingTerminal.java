/*
 * Builds the CombinationPairs input for candidate selection from the PreProcessingData stored as
 * processingBuild.
 */
package com.s.processing2;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.processing.CombinationPairs;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ProcessingTerminal implements StepInput<CombinationPairs> {

    @Override
    public final CombinationPairs create(StepContext state) {
        PreProcessingData preProcessing = state.processingData().processingBuild;
        List<Pair<CombinationConfiguration, PreProcessingIndicators>> pairs = preProcessing != null ? preProcessing.getPreProcessingIndicators() : null;

        // With no stored PreProcessingData the pairs are empty. Any candidate list that
        // CandidateListStep then builds is empty, which ends in CANDIDATE_LIST_EMPTY.
        if (pairs == null) {
            pairs = CollectionsKt.emptyList();
        }

        // The list reference is passed on as it is, and the second argument is left null.
        return new CombinationPairs(pairs, null);
    }

}
