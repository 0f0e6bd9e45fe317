package com.lorlatec.gpodata;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.s.ProcessingOptionsResponse;
import com.sdk.payload.FlowPayload;

/** A launched chain runs over the GPO response it is given. */
public final class ProcessingOptionsProvider implements StepInput<FlowPayload> {
    private final ProcessingOptionsResponse response;

    public ProcessingOptionsProvider(ProcessingOptionsResponse response) {
        this.response = response;
    }

    @Override
    public Object create(StepContext<?> parent) {
        return new FlowPayload(response);
    }
}
