package com.lorlatec.flow;

/** A launched chain runs over this given value. */
public final class FixedInput implements StepInput<Object> {
    private final Object value;

    public FixedInput(Object value) {
        this.value = value;
    }

    @Override
    public Object create(StepContext<?> parent) {
        return value;
    }
}
