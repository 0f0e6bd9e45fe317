/*
 * Turns a GET DATA response into a BillingState built from its bytes, and a failed one into a
 * plain ApduError built from those bytes.
 */
package com.galvevik.getdatahandler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.p.BillingState;
import com.s.y.ApduResponseHandler;

public final class BillingStateResponseHandler implements ApduResponseHandler {
    @Override
    public final ApduError parseError(byte[] apduBytes) {
        return new ApduError(apduBytes);
    }

    @Override
    public final Object parseContent(byte[] apduBytes) {
        (new Object[1])[0] = apduBytes;
        return new BillingState(apduBytes);
    }
}
