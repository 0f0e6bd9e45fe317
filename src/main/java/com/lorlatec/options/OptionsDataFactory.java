package com.lorlatec.options;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.flow.FlowContainer;
import com.lorlatec.flow.FlowDataFactory;
import com.s.s.ProcessingOptionsResponse;

/**
 * Builds an OptionsData from the processing options response given at construction and the
 * container's processing data.
 */
public final class OptionsDataFactory implements FlowDataFactory {

    private final ProcessingOptionsResponse processingOptionsResponse;

    public OptionsDataFactory(ProcessingOptionsResponse processingOptionsResponse) {
        this.processingOptionsResponse = processingOptionsResponse;
    }

    @Override
    public Object create(FlowContainer flowContainer) {
        ProcessingData data = flowContainer.processingData();
        return new OptionsData(processingOptionsResponse, data.and());
    }
}
