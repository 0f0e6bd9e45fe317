/*
 * Step that, when run through handle, reads the availability status from the context's processing
 * data and then calls proceed so the next step in the chain runs.
 */
package com.s.cj;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class AvailabilityStep implements Step {


    @Override
    public void handle(HandlerChain flow, Object data) {
        Step.DefaultImpls.handle(this, flow, (StepContext) data);
    }

    @Override
    public void execute(StepContext scope) {

            Object available = scope.processingData().availability.isAvailable();
            scope.proceed();

    }
}
