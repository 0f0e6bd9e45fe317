package com.s.ed;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;

/** A run over the data of the context that launches it (the transaction, for the entry point's runs). */
public final class DefaultStepSource implements StepInput<Object> {

    @Override
    public Object create(StepContext<?> parent) {
        return parent.getData();
    }
}
