/*
 * Handles PUT DATA responses: content bytes become SecureBytes and failed responses become a plain
 * ApduError, both built from the response bytes.
 */
package com.galvevik.putdatahandler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.y.ApduResponseHandler;
import com.s.ad.SecureBytes;

public final class SecureBytesResponseHandler implements ApduResponseHandler {
    @Override
    public final ApduError parseError(byte[] apduBytes) {

        return new ApduError(
                apduBytes);
    }

    @Override
    public final Object parseContent(byte[] apduBytes) {
        (new Object[1])[0] = apduBytes;
        return new SecureBytes(apduBytes);
    }

}
