/*
 * Turns the indicators set by earlier limit steps into qualifier flags, or into exclusions, for
 * each combination. It works only on the TerminalTransactionQualifiers stored on each
 * PreProcessingIndicators. Pairs that QualifierResetStep gave no qualifiers are skipped entirely.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.chain.HandlerChain;

import kotlin.Pair;

public final class CryptogramStep implements Step {

    @Override
    public void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public void execute(StepContext state) {
        for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : ((PreProcessingData) state.getData()).getPreProcessingIndicators()) {
            // Despite the variable name, these qualifiers come from the indicators, not from the
            // CombinationConfiguration.
            TerminalTransactionQualifiers config = pair.getSecond().getQualifiers();
            if (config != null) {
                PreProcessingIndicators indicators = pair.getSecond();
                // An offline-only reader cannot request an online cryptogram, so the combination
                // gets the second indicator instead and drops out of candidate building.
                if (indicators.getFirstIndicator() || indicators.getThirdIndicator()) {
                    if (config.isReaderOfflineOnly()) {
                        indicators.setSecondIndicator(true);
                    } else {
                        config.setOnlineCryptogramRequired(true);
                    }
                }

                if (indicators.getThirdIndicator()) {
                    if (config.isReaderOfflineOnly()) {
                        indicators.setSecondIndicator(true);
                    } else {
                        config.setOnlineCryptogramRequired(true);
                    }
                }

                // The fourth indicator comes from CvmLimitStep's check and is applied whether or
                // not the reader is offline only.
                if (indicators.getFourthIndicator()) {
                    config.setCvmRequired(true);
                }
            }
        }

        state.getData();
        state.proceed();
    }
}
