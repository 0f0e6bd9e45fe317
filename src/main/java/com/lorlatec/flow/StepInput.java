package com.lorlatec.flow;

/** Gives the data (of type T) a launched chain runs over, from the context that launches it. */
public interface StepInput<T> {
    Object create(StepContext<?> parent);
}
