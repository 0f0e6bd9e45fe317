package com.s.pipeline;

/** Told when the pipeline it is attached to completes, with the context that launched it. */
public interface PipelineListener<C> {
    void onComplete(C context);
}
