package com.s.emv;

/** The terminal verification results (tag 95, five bytes); the restrictions set bits of byte 2. */
public class TerminalOptions extends TerminalBase {
    public TerminalOptions() {
        super(0x95, new byte[5]);
    }

    public void setDifferentApplicationVersions() {
        value[1] |= (byte) 0x80;
    }

    public void setExpiredApplication() {
        value[1] |= 0x40;
    }

    public void setApplicationNotYetEffective() {
        value[1] |= 0x20;
    }

    public void setServiceNotAllowed() {
        value[1] |= 0x10;
    }
}
