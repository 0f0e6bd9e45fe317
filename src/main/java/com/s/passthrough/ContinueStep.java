package com.s.passthrough;

import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.stage.Pipeline;

/**
 * Step that only lets the pipeline proceed.
 */
public final class ContinueStep implements Step {
    
    @Override
    public void accept( Pipeline pipeline, Object value ) {
        Step.Defaults.accept( this, pipeline, (StepContext) value );
    }
    
    @Override
    public void execute( StepContext context ) {
        context.proceed();
    }
}
