package com.lorlatec.initiationsteps;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * An amount over the contactless transaction limit cannot be paid contactless: the cardholder is
 * asked to use another interface. Over the CVM required limit the TTQ asks for a CVM, over the floor
 * limit for an online cryptogram.
 */
public final class AmountCheckStep implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        ProcessingData data = context.processingData();
        if (data.transactionLimitExceeded) {
            context.switchInterface();
            return;
        }
        TerminalTransactionQualifiers qualifiers = data.getTerminalTransactionQualifiers();
        if (data.cvmLimitExceeded) {
            qualifiers.setCvmRequired(true);
        }
        if (data.floorLimitExceeded) {
            qualifiers.setOnlineCryptogramRequired(true);
        }
        context.proceed();
    }
}
