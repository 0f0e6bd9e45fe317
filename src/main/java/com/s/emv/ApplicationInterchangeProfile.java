package com.s.emv;

/** The application interchange profile (82): the functions the card supports. */
public class ApplicationInterchangeProfile extends TerminalBase {
    public ApplicationInterchangeProfile(byte[] value, TerminalBase parent) {
        super(0x82, value, parent);
    }

    private boolean bit(int index, int mask) {
        return value.length > index && (value[index] & mask) != 0;
    }

    /** Cardholder verification is supported (byte 1, b5). */
    public boolean isCardholderVerificationSupported() {
        return bit(0, 0x10);
    }

    /** On device cardholder verification is supported (byte 2, b2). */
    public boolean isOnDeviceCvmSupported() {
        return bit(1, 0x02);
    }

    /** EMV mode is supported (byte 2, b8). */
    public boolean isEmvModeSupported() {
        return bit(1, 0x80);
    }

    /** CDA is supported (byte 1, b1), as the card-data step (com/s/fu) asks it. */
    public boolean isEnabled() {
        return bit(0, 0x01);
    }
}
