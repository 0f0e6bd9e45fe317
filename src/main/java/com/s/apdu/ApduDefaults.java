package com.s.apdu;

/**
 * Header and Le values that commands use when they have nothing particular to send.
 */
public final class ApduDefaults {

    public static final byte P1 = 0x00;
    public static final byte P2 = 0x00;
    /** Le 00: as many response bytes as the card has. */
    public static final byte LE = 0x00;

    private ApduDefaults() {
    }
}
