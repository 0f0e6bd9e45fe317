package com.s.emv;

/** The reference control parameter (DF8114) of GENERATE AC: b8-b7 the cryptogram type asked, b5 whether CDA is asked. */
public class ReferenceControlParameter extends TerminalBase {
    public ReferenceControlParameter(byte[] value, TerminalBase parent) {
        super(0xDF8114, value, parent);
    }

    /** The cryptogram type bits asked (b8-b7): 00 AAC, 40 TC, 80 ARQC. */
    public int getCidBits() {
        return value.length > 0 ? value[0] & 0xC0 : 0;
    }

    /** CDA signature requested (b5). */
    public boolean isCdaRequested() {
        return value.length > 0 && (value[0] & 0x10) != 0;
    }

    /** A bit that the parameter leaves reserved (b6, b4-b1) is set: the parameter is in error. */
    public boolean hasErrorFlag() {
        return value.length > 0 && (value[0] & 0x2F) != 0;
    }

    /** Asks for the cryptogram type of these bits (b8-b7: 00 AAC, 40 TC, 80 ARQC). */
    public void setAcType(int bits) {
        value[0] = (byte) (value[0] & 0x3F | bits & 0xC0);
    }

    /** Asks for a CDA signature (b5) or not. */
    public void setCdaRequested(boolean cda) {
        value[0] = (byte) (cda ? value[0] | 0x10 : value[0] & ~0x10);
    }
}
