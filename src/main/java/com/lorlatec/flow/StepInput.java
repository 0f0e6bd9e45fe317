package com.lorlatec.flow;

/** Gives the data a launched chain runs over, from the context that launches it. */
public interface StepInput {
    Object create(StepContext<?> parent);
}
