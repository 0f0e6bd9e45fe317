/*
 * First step of RecordProcessingStep's chain: calls Connect() on the processing data, then
 * proceeds, so GpoSelectionStep and the later steps run after it.
 */
package com.lorlatec.preparation;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;

public final class PrepareDataStep implements Step {
    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        context.processingData().Connect();
        context.proceed();
    }
}
