/*
 * Splits a card response into its data and its last two status bytes, and marks it successful only
 * when those read 90 00. A null or under-two-byte response gives an empty, unsuccessful result.
 * The tag checks test the first data byte.
 */
package com.s.apdu;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

import java.util.HashMap;

public final class ApduResponse {


    public long timestamp;
    public byte[] body;
    public byte[] raw;
    public byte[] statusBytes;
    public boolean success;

    public static HashMap<Address, BillingRouterBase> routers;

    public ApduResponse(byte[] response) {
        // Zero-filled two-byte arrays keep statusBytes and raw indexable on this path.
        if (response == null || response.length < 2) {
            success = false;
            body = new byte[0];
            statusBytes = new byte[2];
            raw = new byte[2];
            return;
        }
        int len_of_apdu = response.length;
        raw = response;
        if (len_of_apdu > 2) {
            body = new byte[len_of_apdu - 2];
            System.arraycopy(response, 0, body, 0, len_of_apdu - 2);
        } else {
            body = new byte[0];
        }
        statusBytes = new byte[]{response[len_of_apdu - 2],
                response[len_of_apdu - 1]};
        // Masking keeps sw1 in 0..255, so 0x90 compares equal; response 6F 01 90 00 gives body 6F
        // 01 and success.
        int sw1 = statusBytes[0] & 0xFF;
        if (sw1 == 0x90 && statusBytes[1] == 0x00) {
            success = true;
        }
    }

    public ApduResponse(byte[] response, long timestamp) {
        this(response);
        this.timestamp = timestamp;

    }

    public final boolean isTag112() {
        return (body.length > 0 && body[0] == (byte) 0x70);
    }

    public final boolean isTagNeg128() {
        return (body.length > 0 && body[0] == (byte) 0x80);
    }

    public final boolean isTag77() {
        return (body.length > 0 && body[0] == (byte) 0x77);
    }

}
