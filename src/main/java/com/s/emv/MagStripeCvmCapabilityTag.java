package com.s.emv;

/**
 * A mag-stripe CVM capability (one byte, EMV Book C-2): the CVM in its high nibble, 0x20 online PIN,
 * 0x10 signature, 0x00 no CVM.
 */
public class MagStripeCvmCapabilityTag extends TerminalBase {

    protected MagStripeCvmCapabilityTag(int tag) {
        super(tag, new byte[1]);
    }

    public void clear() {
        value[0] = 0;
    }

    public void enableOnlinePin() {
        value[0] = 0x20;
    }

    /** Signature. */
    public void sendNak() {
        value[0] = 0x10;
    }

    /** Online PIN: the nibble holds one CVM, and the terminal asks for the PIN first. */
    public void enableOnlinePinAndSignature() {
        value[0] = 0x20;
    }

    /** No CVM. */
    public void sendReset() {
        value[0] = 0x00;
    }
}
