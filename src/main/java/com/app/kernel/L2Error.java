package com.app.kernel;

/**
 * Level 2 (kernel) error of the Error Indication (EMV Book C-2, DF8115 byte 2).
 */
public enum L2Error {
    CARD_DATA_MISSING(0x01),
    CAM_FAILED(0x02),
    STATUS_BYTES(0x03),
    PARSING_ERROR(0x04),
    MAX_LIMIT_EXCEEDED(0x05),
    CARD_DATA_ERROR(0x06),
    MAGSTRIPE_NOT_SUPPORTED(0x07),
    NO_PPSE(0x08),
    PPSE_FAULT(0x09),
    EMPTY_CANDIDATE_LIST(0x0A),
    IDS_READ_ERROR(0x0B),
    IDS_WRITE_ERROR(0x0C),
    IDS_DATA_ERROR(0x0D),
    IDS_NO_MATCHING_AC(0x0E),
    TERMINAL_DATA_ERROR(0x0F);

    private final int code;

    L2Error(int code) {
        this.code = code;
    }

    /** The error of this code, or null for OK (0x00) and codes not defined. */
    public static L2Error fromCode(byte code) {
        for (L2Error error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
