/*
 * Clears the floor, CVM and transaction limit-exceeded flags on the processing data, then
 * proceeds, so that later limit checks start from false.
 */
package com.s.bf;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ed.Step;

public final class ResetLimitFlagsStep implements Step {
    @Override
    public final void handle(com.lorlatec.chain.HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (com.lorlatec.flow.StepContext) obj);
    }

    @Override // com.s.ed.Step
    public final void execute(com.lorlatec.flow.StepContext context) {
        ProcessingData data = context.processingData();
        // The writes go to the ProcessingData object taken from the context, so later steps that
        // read it through the same context see the cleared flags.
        data.floorLimitExceeded = false;
        data.cvmLimitExceeded = false;
        data.transactionLimitExceeded = false;
        Object[] logArgs = new Object[3];
        logArgs[0] = data.floorLimitExceeded;
        logArgs[1] = data.cvmLimitExceeded;
        logArgs[2] = data.transactionLimitExceeded;
        context.proceed();
    }
}
