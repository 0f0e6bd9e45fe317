package com.app.kernel;

/**
 * Level 1 (card communication) error of the Error Indication (EMV Book C-2, DF8115 byte 1).
 */
public enum L1Error {
    TIMEOUT_ERROR(0x01),
    TRANSMISSION_ERROR(0x02),
    PROTOCOL_ERROR(0x03);

    private final int code;

    L1Error(int code) {
        this.code = code;
    }

    /** The error of this code, or null for OK (0x00) and codes not defined. */
    public static L1Error fromCode(byte code) {
        for (L1Error error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
