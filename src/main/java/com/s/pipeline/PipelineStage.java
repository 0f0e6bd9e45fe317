package com.s.pipeline;

/** A pipeline seen as one stage of a larger run. */
public interface PipelineStage {
}
