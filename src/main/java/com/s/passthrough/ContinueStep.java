package com.s.passthrough;

import com.s.pipeline.PipelineContext;
import com.s.ed.Step;
import com.s.stage.Pipeline;

/**
 * Step that only lets the pipeline proceed.
 */
public final class ContinueStep implements Step {
    
    @Override
    public void accept( Pipeline pipeline, Object value ) {
        Step.Defaults.accept( this, pipeline, (PipelineContext) value );
    }
    
    @Override
    public void execute( PipelineContext context ) {
        context.proceed();
    }
}
