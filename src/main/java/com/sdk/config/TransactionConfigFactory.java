package com.sdk.config;

import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.bh.TransactionConfig;
import com.s.bh.TransactionOptions;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Gives the CVM chain its TransactionConfig: the terminal's qualifiers, the CVM the card asks for,
 * its processing requirements and the transaction's CVM results.
 */
public final class TransactionConfigFactory implements StepInput<TransactionConfig> {

    @Override
    public final Object create(StepContext<?> parent) {
        ProcessingData data = parent.processingData();
        CardProcessingRequirements requirements = data.getCardProcessingRequirements();
        return new TransactionConfig(data.getTerminalTransactionQualifiers(), new TransactionOptions(requirements),
                requirements, data.cvmResults());
    }
}
