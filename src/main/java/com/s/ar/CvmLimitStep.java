/*
 * Sets the fourth indicator on each combination whose reader CVM required limit is at or below the
 * authorized amount. CryptogramStep later turns that indicator into a CVM-required qualifier.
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

public final class CvmLimitStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public final void execute(StepContext state) {
        PreProcessingData data = (PreProcessingData) state.getData();
        state.getTransactionData();

        for (Pair<CombinationConfiguration, PreProcessingIndicators> it : data.getPreProcessingIndicators()) {
            PreProcessingIndicators result = it.getSecond();
            CombinationConfiguration combination = it.getFirst();
            // Combinations without a CVM limit are never marked.
            Amount cvmLimit = combination.getReaderCvmRequiredLimit();

            // The comparison is inclusive: a limit of 20.00 with an amount of 20.00 marks the
            // combination, while a limit of 20.01 with an amount of 20.00 does not.
            if (cvmLimit != null
                    && cvmLimit.getAmount().compareTo(data.getTransactionData().getAmountAuthorized().getAmount()) <= 0) {
                result.setFourthIndicator(true);
            }
        }

        state.proceed();
    }
}
