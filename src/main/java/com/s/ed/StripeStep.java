/*
 * Wraps a Pipeline over StepContext<Data> with fluent helpers. attach and withDashboard register a
 * listener and return this pipeline, and then appends a handler and returns the pipeline for
 * chaining.
 */
package com.s.ed;

import com.s.pipeline.Pipeline;
import com.s.pipeline.PipelineHandle;
import com.s.pipeline.PipelineListener;
import com.s.pipeline.PipelineStage;
import com.lorlatec.flow.StepContext;

public final class StripeStep<Data> extends Pipeline<StepContext<Data>>{

    @Override
    public final PipelineStage stage() {
        // The pipeline serves as its own stage.
        return StripeStep.this;
    }

    @Override
    public final PipelineHandle attach(PipelineListener listener){
        return (PipelineHandle)withDashboard(listener);
    }

    public final StripeStep<Data> withDashboard(PipelineListener<StepContext<Data>> listener){
        // super.attach is called directly because this class's attach delegates here, so calling
        // attach would recurse without end.
        super.attach(listener);
        return this;
    }

    /** Adds handler as the next step and gives back this pipeline. */
    public final StripeStep<Data> then(com.lorlatec.chain.Handler handler) {
        add(handler);
        return this;
    }
}
