package com.s.ed;

import com.s.pipeline.Pipeline;
import com.s.pipeline.PipelineHandle;
import com.s.pipeline.PipelineListener;
import com.s.pipeline.PipelineStage;

public final class StripeStep<Data> extends Pipeline<StepExecutor<Data>>{

    @Override
    public final PipelineStage stage() {
        return StripeStep.this;
    }

    @Override
    public final PipelineHandle attach(PipelineListener listener){
        return (PipelineHandle)withDashboard(listener);
    }

    public final StripeStep<Data> withDashboard(PipelineListener<StepExecutor<Data>> listener){
        super.attach(listener);
        return this;
    }
}
