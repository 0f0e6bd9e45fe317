package com.lorlatec.options;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.s.s.ProcessingOptionsResponse;
import com.lorlatec.processing.ProcessingOptionsResult;

/**
 * Builds a ProcessingOptionsResult from the processing options response given at construction and the
 * container's processing data.
 */
public final class OptionsDataFactory implements StepInput {

    private final ProcessingOptionsResponse processingOptionsResponse;

    public OptionsDataFactory(ProcessingOptionsResponse processingOptionsResponse) {
        this.processingOptionsResponse = processingOptionsResponse;
    }

    @Override
    public Object create(StepContext flowContainer) {
        ProcessingData data = flowContainer.processingData();
        return new ProcessingOptionsResult(processingOptionsResponse, data.connection());
    }
}
