/*
 * Marks each combination whose reader contactless transaction limit is at or below the authorized
 * amount with the second indicator, then always proceeds.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.amount.Amount;
import com.lorlatec.chain.HandlerChain;

import kotlin.Pair;

public final class ContactlessLimitStep implements Step {

    @Override
    public void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public void execute(StepContext state) {
        state.getTransactionData();
        PreProcessingData data = (PreProcessingData) state.getData();

        for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : data.getPreProcessingIndicators()) {
            CombinationConfiguration config = pair.getFirst();
            PreProcessingIndicators entity = pair.getSecond();
            // A null limit means no contactless limit applies, and the pair is left unchanged.
            Amount contactless = config.getReaderContactlessTransactionLimit();
            // The check is inclusive: with a limit of 50.00 and an amount of 50.00, compareTo
            // returns 0 and the combination is excluded. CandidateListStep and CompletionCheckStep
            // both honour that exclusion.
            if (contactless != null && contactless.getAmount().compareTo(data.getTransactionData().getAmountAuthorized().getAmount()) <= 0) {
                entity.setSecondIndicator(true);
            }
        }

        state.proceed();
    }
}
