package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.Connection;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.money.Amount;
import com.lorlatec.chain.HandlerChain;

import kotlin.Pair;

/**
 * Sets the fourth indicator, which CryptogramStep turns into CVM required, when the authorized
 * amount reaches the reader CVM required limit.
 */
public final class CvmLimitStep implements Step {

    @Override
    public final void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public final void execute(StepContext state) {
        PreProcessingData data = (PreProcessingData) state.getStepData();
        state.getTransactionData();

        for (Pair<CombinationConfiguration, Connection> it : data.combinationPairs) {
            Connection result = it.getSecond();
            CombinationConfiguration combination = it.getFirst();
            Amount cvmLimit = combination.getReaderCvmRequiredLimit();

            // Inclusive: with a limit of 50, an amount of 50 sets the indicator. This step only
            // sets it and never clears it.
            if (cvmLimit != null
                    && cvmLimit.getValue().compareTo(data.transactionData.getAmountAuthorized().getValue()) <= 0) {
                result.setFourthIndicator(true);
            }
        }

        state.next();
    }
}
