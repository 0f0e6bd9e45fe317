package com.lorrerex.apdu;

/** A card's answer to one command APDU, status word included. */
public final class ApduResult {
    private final byte[] response;

    public ApduResult(byte[] response) {
        this.response = response;
    }

    /** Whether the card answered 9000. */
    public boolean isSuccessful() {
        int length = response.length;
        return length >= 2 && response[length - 2] == (byte) 0x90 && response[length - 1] == 0;
    }
}
