package com.s.passthrough;

import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.chain.HandlerChain;

/**
 * Step that only lets the pipeline proceed.
 */
public final class ContinueStep implements Step {
    
    @Override
    public void handle( HandlerChain pipeline, Object value ) {
        Step.DefaultImpls.handle( this, pipeline, (StepContext) value );
    }
    
    @Override
    public void execute( StepContext context ) {
        context.proceed();
    }
}
