package com.galvevik.command;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** The response to GET DATA: the data object read, or the card's error. */
public final class BillingState implements ApduResponse {
    private Object content;
    private ApduError error;

    @Override
    public Object getContent() {
        return content;
    }

    @Override
    public void setContent(Object content) {
        this.content = content;
    }

    @Override
    public ApduError getError() {
        return error;
    }

    @Override
    public void setError(ApduError error) {
        this.error = error;
    }

    @Override
    public boolean isSuccessful() {
        return ApduResponse.Connect.Connect(this);
    }

    @Override
    public boolean isExecutionFailed() {
        return ApduResponse.Connect.Dashboard(this);
    }
}
