package com.s.ed;

import com.s.pipeline.Pipeline;
import com.s.pipeline.PipelineHandle;
import com.s.pipeline.PipelineListener;
import com.s.pipeline.PipelineStage;
import com.lorlatec.flow.StepContext;

public final class StripeStep<Data> extends Pipeline<StepContext<Data>>{

    @Override
    public final PipelineStage stage() {
        return StripeStep.this;
    }

    @Override
    public final PipelineHandle attach(PipelineListener listener){
        return (PipelineHandle)withDashboard(listener);
    }

    public final StripeStep<Data> withDashboard(PipelineListener<StepContext<Data>> listener){
        super.attach(listener);
        return this;
    }
}
