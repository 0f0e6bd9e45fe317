package com.s.emv;

/**
 * The card's application capabilities information (9F5D, three bytes, EMV Book C-2): byte 2 tells whether the card
 * supports field off detection and CDA over an AAC.
 */
public class TerminalFlags extends TerminalBase {
    public TerminalFlags(byte[] value, TerminalBase parent) {
        super(0x9F5D, value, parent);
    }

    private boolean bit(int index, int mask) {
        return value.length > index && (value[index] & mask) != 0;
    }

    /** Support for field off detection (byte 2, b3): the outcome then asks for the field off hold time. */
    public boolean isEnabled() {
        return bit(1, 0x04);
    }

    /** CDA indicator (byte 2, b1): CDA is supported over TC, ARQC and AAC, so an AAC may ask for CDA too. */
    public boolean hasOnlinePin() {
        return bit(1, 0x01);
    }
}
