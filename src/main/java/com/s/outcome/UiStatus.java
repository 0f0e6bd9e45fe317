package com.s.outcome;

/** The reader status of a user interface request (EMV Book C-2, byte 2 of DF8116). */
public enum UiStatus {

    NOT_READY(0x00),
    READY_TO_READ(0x02),
    CARD_READ_SUCCESSFULLY(0x04),
    ERROR(0x05);

    private final byte code;

    UiStatus(int code) {
        this.code = (byte) code;
    }

    public final byte getCode() {
        return code;
    }
}
