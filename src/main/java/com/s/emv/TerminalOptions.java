package com.s.emv;

/** The terminal verification results (tag 95, five bytes); the restrictions set bits of byte 2. */
public class TerminalOptions extends TerminalVerificationResults {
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

    /** ICC data missing (byte 1, b6). */
    public void setIccDataMissing() {
        value[0] |= 0x20;
    }

    /** Cardholder verification was not successful (byte 3, b8). */
    public void setCvmFailed() {
        value[2] |= (byte) 0x80;
    }

    /** Unrecognised CVM (byte 3, b7). */
    public void setUnrecognisedCvm() {
        value[2] |= 0x40;
    }

    /** Online PIN entered (byte 3, b3). */
    public void setOnlinePinEntered() {
        value[2] |= 0x04;
    }

    // The flags the kernel's risk management sets (com/s/gk TransactionHandler2).
    /** Offline data authentication was not performed (byte 1, b8). */
    public void setOfflineDataAuthNotPerformed() {
        value[0] |= (byte) 0x80;
    }

    /** Transaction exceeds floor limit (byte 4, b8). */
    public void setFloorLimitExceeded() {
        value[3] |= (byte) 0x80;
    }
}
