package com.sdk.payload;

import com.s.s.ProcessingOptionsResponse;

/** What the GPO response checks run over: the card's GET PROCESSING OPTIONS response. */
public final class FlowPayload {
    public final ProcessingOptionsResponse billingData;

    public FlowPayload(ProcessingOptionsResponse billingData) {
        this.billingData = billingData;
    }
}
