package com.s.pipeline;

/** What attaching a listener to a pipeline gives back: the pipeline itself. */
public interface PipelineHandle {
}
