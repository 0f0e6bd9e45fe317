package com.s.pipeline;

import com.lorlatec.flow.StepChain;

/**
 * A chain of steps under its com.s name: a StepChain whose completion goes to the listener
 * attached to it. C is the context the listener is handed.
 */
public abstract class Pipeline<C> extends StepChain<Object> implements PipelineStage, PipelineHandle {

    /** The stage this pipeline stands for when it is run inside another. */
    public abstract PipelineStage stage();

    /** Hands the launching context to listener when the pipeline completes, instead of going on. */
    @SuppressWarnings("unchecked")
    public PipelineHandle attach(PipelineListener<C> listener) {
        onComplete(context -> listener.onComplete((C) context));
        return this;
    }
}
