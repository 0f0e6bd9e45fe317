package com.sdk.outputdata;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;

/** The output steps run over a new OutputData. */
public final class OutputDataProvider implements StepInput<OutputData> {
    @Override
    public Object create(StepContext<?> parent) {
        return new OutputData();
    }
}
