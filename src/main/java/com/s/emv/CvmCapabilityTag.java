package com.s.emv;

/**
 * A CVM capability (one byte, EMV Book C-2): the methods the terminal supports, one bit each.
 */
public class CvmCapabilityTag extends TerminalBase {

    protected CvmCapabilityTag(int tag) {
        super(tag, new byte[1]);
    }

    private void set(int bit, boolean on) {
        value[0] = (byte) (on ? value[0] | bit : value[0] & ~bit);
    }

    public void setOnlinePin(boolean on) {
        set(0x40, on);
    }

    /** Signature (paper). */
    public void setOption6(boolean on) {
        set(0x20, on);
    }

    public void setOnlinePinAndSignature(boolean on) {
        set(0x60, on);
    }

    public void setNoCvm(boolean on) {
        set(0x08, on);
    }
}
