package com.lorlatec.initiationsteps;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Takes the limits the entry point found the amount over for the selected candidate: the
 * contactless transaction limit, the CVM required limit and the floor limit.
 */
public final class LimitCheckStep implements Step {
    @Override
    public void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void execute(StepContext context) {
        ProcessingData data = context.processingData();
        PreProcessingIndicators indicators = data.preProcessingIndicators;
        data.transactionLimitExceeded = indicators.getSecondIndicator();
        data.cvmLimitExceeded = indicators.getFourthIndicator();
        data.floorLimitExceeded = indicators.getFifthIndicator();
        context.proceed();
    }
}
