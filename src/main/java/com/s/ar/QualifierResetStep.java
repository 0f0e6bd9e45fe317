/*
 * Gives each combination's indicators a copy of the configured terminal transaction qualifiers,
 * with the CVM required and online cryptogram required flags cleared. Later steps therefore start
 * from false whatever the configured values are.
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

public final class QualifierResetStep implements Step {

    @Override
    public void handle(HandlerChain chain, Object objects) {
        Step.DefaultImpls.handle(this, chain, (StepContext) objects);
    }

    @Override
    public void execute(StepContext state) {
        for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : ((PreProcessingData) state.getData()).getPreProcessingIndicators()) {
            CombinationConfiguration config = pair.getFirst();
            PreProcessingIndicators entity = pair.getSecond();
            // Despite its name, this is the configuration's own object until copy() replaces it on
            // the next line.
            TerminalTransactionQualifiers qualifiersCopy = config.getTerminalTransactionQualifiers();
            // When the configuration has no qualifiers, the PreProcessingIndicators keeps whatever qualifiers
            // it already had.
            if (qualifiersCopy != null) {
                qualifiersCopy = qualifiersCopy.copy();
                // Clearing both flags matters because CryptogramStep and FloorLimitStep only ever
                // set them to true, so a leftover true would never be undone.
                qualifiersCopy.setCvmRequired(false);
                qualifiersCopy.setOnlineCryptogramRequired(false);
                // Later steps change only the qualifiers stored on the PreProcessingIndicators, set here from
                // copy().
                entity.setQualifiers(qualifiersCopy);
            }
        }

        state.getData();
        state.proceed();
    }
}
