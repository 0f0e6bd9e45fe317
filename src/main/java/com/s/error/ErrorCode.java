package com.s.error;

/** The level-2 error of an error indication (EMV Book C-2, byte 2 of DF8115): what went wrong in the kernel. */
public enum ErrorCode {

    OK(0x00),
    CARD_DATA_MISSING(0x01),
    CAM_FAILED(0x02),
    STATUS_BYTES(0x03),
    PARSING_ERROR(0x04),
    MAX_LIMIT_EXCEEDED(0x05),
    CARD_DATA_ERROR(0x06),
    MAGSTRIPE_NOT_SUPPORTED(0x07),
    EMPTY_CANDIDATE_LIST(0x0A),
    TERMINAL_DATA_ERROR(0x0F);

    private final byte code;

    ErrorCode(int code) {
        this.code = (byte) code;
    }

    public final byte getCode() {
        return code;
    }
}
