package com.s.emv;

/** The cryptogram information data (9F27): b8-b7 give the type of the cryptogram the card returned. */
public class CryptogramInformationData extends TerminalBase {
    public CryptogramInformationData(byte[] value, TerminalBase parent) {
        super(0x9F27, value, parent);
    }

    /** The cryptogram type bits (b8-b7): 00 AAC, 40 TC, 80 ARQC. */
    private int type() {
        return value.length > 0 ? value[0] & 0xC0 : 0;
    }

    public boolean isAac() {
        return type() == 0x00;
    }

    public boolean isTc() {
        return type() == 0x40;
    }

    public boolean isArqc() {
        return type() == 0x80;
    }

    /**
     * Whether the card answered as the terminal asked with these type bits (of the reference control parameter): an
     * AAC always, an ARQC when an ARQC or TC was asked, a TC only when a TC was asked.
     */
    public boolean matches(int requestedType) {
        return isAac() || isArqc() && requestedType != 0x00 || isTc() && requestedType == 0x40;
    }
}
