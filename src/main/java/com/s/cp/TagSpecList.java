package com.s.cp;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.sdk.model.ProcessingState;

/** Gives the tag checks their data: the transaction's state over the launching run's processing data. */
public final class TagSpecList implements StepInput<ProcessingState> {
    @Override
    public Object create(StepContext<?> parent) {
        return new ProcessingState(parent.processingData());
    }
}
