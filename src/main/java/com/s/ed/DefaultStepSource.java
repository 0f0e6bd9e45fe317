package com.s.ed;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;

/** A run over the transaction: its steps read the transaction that starts it as their data. */
public final class DefaultStepSource implements StepInput<Object> {

    @Override
    public Object create(StepContext<?> parent) {
        return parent.getData();
    }
}
