/*
 * Checks each combination's floor limit against the authorized amount and forces online
 * processing, or exclusion, where the amount exceeds it. forceOnline holds the outcome for both
 * limit sources, and execute always proceeds.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.sdk.amount.Amount;
import com.lorlatec.chain.HandlerChain;

import kotlin.Pair;

public final class FloorLimitStep implements Step {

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
            // The reader contactless floor limit takes precedence. The terminal floor limit is
            // used only when the contactless one is null, and a pair with neither limit is
            // skipped.
            Amount contactless = config.getReaderContactlessFloorLimit();
            Amount floor = config.getTerminalFloorLimit();
            if (contactless == null) {
                if (floor == null) {
                    continue;
                }

                // Only strictly greater amounts count: a floor of 100.00 with an amount of 100.00
                // passes, while an amount of 100.01 calls forceOnline.
                if (floor.getAmount().compareTo(data.getTransactionData().getAmountAuthorized().getAmount()) < 0) {
                    forceOnline(entity);
                }
            } else if (contactless.getAmount().compareTo(data.getTransactionData().getAmountAuthorized().getAmount()) < 0) {
                forceOnline(entity);
            }
        }

        state.proceed();
    }

    /**
     * Sets the fifth indicator and, when qualifiers exist, the online cryptogram flag. For an
     * offline-only reader it sets the second indicator instead.
     */
    private static void forceOnline(PreProcessingIndicators entity) {
        TerminalTransactionQualifiers qualifiers = entity.getQualifiers();
        // An offline-only reader cannot go online, so the combination is not allowed
        if (!(qualifiers != null ? qualifiers.isReaderOfflineOnly() : false)) {
            qualifiers = entity.getQualifiers();
            // Null qualifiers count as not offline only, so the fifth indicator is still set even
            // though there is no qualifier to update.
            if (qualifiers != null) {
                qualifiers.setOnlineCryptogramRequired(true);
            }

            entity.setFifthIndicator(true);
        } else {
            entity.setSecondIndicator(true);
        }

    }
}
