package com.s.emv;

/** The terminal capabilities (9F33): byte 2 gives the CVM methods the terminal supports. */
public class ReaderFlags extends TerminalBase {
    public ReaderFlags(byte[] value, TerminalBase parent) {
        super(0x9F33, value, parent);
    }

    private boolean cvmBit(int mask) {
        return value.length > 1 && (value[1] & mask) != 0;
    }

    /** Plaintext PIN for ICC verification (byte 2, b8). */
    public boolean supportsOfflinePlainPin() {
        return cvmBit(0x80);
    }

    /** Enciphered PIN for online verification (b7). */
    public boolean supportsOnlinePin() {
        return cvmBit(0x40);
    }

    /** Signature (paper) (b6). */
    public boolean supportsSignature() {
        return cvmBit(0x20);
    }

    /** Enciphered PIN for offline verification (b5). */
    public boolean supportsOfflineEncipheredPin() {
        return cvmBit(0x10);
    }

    /** No CVM required (b4). */
    public boolean supportsNoCvm() {
        return cvmBit(0x08);
    }

    /** IC with contacts (byte 1, b6): the card can be tried on the contact interface. */
    public boolean isSupported() {
        return value.length > 0 && (value[0] & 0x20) != 0;
    }

    /** Sets the CVM methods of byte 2 to the given CVM capability (DF8118 or DF8119). */
    public void setCvmCapability(byte capability) {
        value[1] = capability;
    }

    /** The card data input capability (byte 1). */
    public void setCardDataInputCapability(byte capability) {
        value[0] = capability;
    }

    /** The security capability (byte 3). */
    public void setSecurityCapability(byte capability) {
        value[2] = capability;
    }

    /** CDA (byte 3, b4), as the card-data step (com/s/fu) asks it. */
    public boolean isEnabled() {
        return value.length > 2 && (value[2] & 0x08) != 0;
    }
}
