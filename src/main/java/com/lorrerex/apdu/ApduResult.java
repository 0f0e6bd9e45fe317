package com.lorrerex.apdu;

import java.util.Arrays;

/** A card's answer to one command APDU, status word included. */
public final class ApduResult {
    /** Bytes of the answer. */
    public static final class Response {
        public final byte[] raw;

        Response(byte[] raw) {
            this.raw = raw;
        }

        public byte[] toByteArray() {
            return raw;
        }
    }

    private final byte[] response;

    public ApduResult(byte[] response) {
        this.response = response;
    }

    /** Whether the card answered 9000. */
    public boolean isSuccessful() {
        int length = response.length;
        return length >= 2 && response[length - 2] == (byte) 0x90 && response[length - 1] == 0;
    }

    /** The whole answer, status word included. */
    public Response responseApdu() {
        return new Response(response);
    }

    /** The answer's data, without the status word. */
    public Response data() {
        return new Response(Arrays.copyOf(response, Math.max(0, response.length - 2)));
    }
}
