/*
 * Lets a successful processing-options response finish with complete(). An unsuccessful one
 * proceeds to the next handler, which is ProcessingOptionsErrorCheck in
 * ProcessingOptionsLaunchStep's chain.
 */
package com.lorlatec.optionscheck;

import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.s.s.ProcessingOptionsResponse;

public final class ProcessingOptionsSuccessCheck implements Step {
    @Override
    public final void handle(HandlerChain chain, Object obj) {
        // Casts the payload to StepContext before Step's default handling, so any other type
        // throws ClassCastException.
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] logArgs = new Object[1];
        boolean successful = ((ProcessingOptionsResponse) context.getData()).isSuccessful();
        logArgs[0] = successful;
        if (successful) {
            context.complete();
            return;
        }
        context.proceed();
    }
}
