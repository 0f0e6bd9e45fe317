package com.s.y;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** Turns the bytes of a card response into its content, or into its error. */
public interface ApduResponseHandler {
    ApduError parseError(byte[] apduBytes);

    Object parseContent(byte[] apduBytes);
}
