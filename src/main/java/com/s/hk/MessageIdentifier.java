package com.s.hk;

/** The message a user interface request asks to show (EMV Book A, byte 1 of DF8116). */
public enum MessageIdentifier {

    APPROVED(0x03),
    DECLINED(0x07),
    APPROVED_SIGN(0x1A),
    AUTHORISING_WAIT(0x1B),
    ERROR_OTHER_CARD(0x1C),
    INSERT_CARD(0x1D),
    CLEAR_DISPLAY(0x1E),
    SEE_PHONE(0x20),
    TRY_AGAIN(0x21);

    private final byte code;

    MessageIdentifier(int code) {
        this.code = (byte) code;
    }

    public final byte getCode() {
        return code;
    }
}
