package com.s.emv;

/** The AC type the kernel asks the card for (kernel tag FF00000C, one byte): b8-b7 00 AAC, 40 TC, 80 ARQC. */
public class RequestedAcType extends TerminalBase {
    public RequestedAcType(byte[] value, TerminalBase parent) {
        super(-16777204, value, parent);
    }

    /** The type bits asked (b8-b7). */
    public int getAcType() {
        return value.length > 0 ? value[0] & 0xC0 : 0;
    }

    public boolean isAac() {
        return getAcType() == 0x00;
    }

    /** Asks for an AAC instead (clears b8-b7). */
    public void setAac() {
        value[0] &= 0x3F;
    }
}
