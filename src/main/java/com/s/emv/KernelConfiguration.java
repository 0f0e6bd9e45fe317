package com.s.emv;

/** The kernel configuration (DF811B): the kernel's options for this combination. */
public class KernelConfiguration extends TerminalBase {
    public KernelConfiguration(byte[] value, TerminalBase parent) {
        super(0xDF811B, value, parent);
    }

    /** Mag-stripe mode is supported unless b8 ("mag-stripe mode not supported") is set. */
    public boolean isMagStripeSupported() {
        return value.length == 0 || (value[0] & 0x80) == 0;
    }

    /** On device cardholder verification is supported (b6). */
    public boolean isOnDeviceCvmSupported() {
        return value.length > 0 && (value[0] & 0x20) != 0;
    }

    /** EMV mode is supported unless b7 ("EMV mode not supported") is set. */
    public boolean isEmvModeSupported() {
        return value.length == 0 || (value[0] & 0x40) == 0;
    }

    /** Mag-stripe mode is supported, as the AIP step asks it: the AFL then leaves out the mag-stripe record. */
    public boolean isFlagSet() {
        return isMagStripeSupported();
    }
}
