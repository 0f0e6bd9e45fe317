package com.s.emv;

/** The terminal verification results (tag 95, five bytes): the bits the CDA and relay resistance steps read and set. */
public class TerminalVerificationResults extends TerminalBase {
    public TerminalVerificationResults(int tag, byte[] value) {
        super(tag, value);
    }

    /** CDA failed (byte 1, b3). */
    public boolean isCdaFailed() {
        return (value[0] & 0x04) != 0;
    }

    public void setCdaFailed() {
        value[0] |= 0x04;
    }

    /** Relay resistance performed (byte 5, b2-b1 = 10). */
    public boolean isRelayResistancePerformed() {
        return (value[4] & 0x03) == 0x02;
    }
}
