package com.s.hk;

/**
 * The level-1 error of an error indication (EMV Book A, byte 1 of DF8115): what went wrong on the
 * contactless link, as the byte that {@link #handle} gives.
 */
public enum ErrorHandler {

    OK((byte) 0x00),
    TIME_OUT_ERROR((byte) 0x01),
    TRANSMISSION_ERROR((byte) 0x02),
    PROTOCOL_ERROR((byte) 0x03);

    private final byte code;

    ErrorHandler(byte code) {
        this.code = code;
    }

    public final byte handle() {
        return code;
    }
}
