/*
 * Holds the outcome of a processing options command: an error, a TlvList, or both, set through the
 * ApduResponse setters. It counts as successful only when there is no error and a list is present,
 * and clearing passes down to the list's entries.
 */
package com.s.s;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.sdk.common.Clearable;
import com.sdk.util.ObjectFormatter;

public final class ProcessingOptionsResponse implements ApduResponse, Clearable {
    public GetProcessingOptionsError error;
    public TlvList tlvList;

    @Override
    public final Object getContent() {
        return getTlvList();
    }

    @Override
    public final ApduError getError() {
        return error;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.Connect.Dashboard(this);
    }

    @Override
    public final void setContent(Object content) {
        // Casts, so content that is not a TlvList throws ClassCastException; null is accepted and
        // leaves the response unsuccessful.
        tlvList = (TlvList) content;
    }

    @Override
    public final void setError(ApduError error) {
        // Only a GetProcessingOptionsError or null is accepted; any other ApduError throws
        // ClassCastException.
        this.error = (GetProcessingOptionsError) error;
    }

    public final TlvList getTlvList() {
        return tlvList;
    }

    @Override
    public final String toString() {
        return ObjectFormatter.format(this);
    }

    @Override
    public final boolean isSuccessful() {
        // Both checks are needed: a response with no error but no list still counts as failed.
        return error == null && tlvList != null;
    }

    @Override
    public final void clear() {
        // Clears each Tlv in the list; with no list it does nothing.
        if (tlvList != null) {
            getTlvList().clear();
        }
    }
}
