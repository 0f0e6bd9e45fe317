package com.s.emv;

/** The ODA status (kernel tag FF000013, one byte): b8 set when CDA is the offline data authentication chosen. */
public class ControlFlags extends TerminalBase {
    public ControlFlags(byte[] value, TerminalBase parent) {
        super(-16777197, value, parent);
    }

    public ControlFlags() {
        this(new byte[1], null);
    }

    /** CDA is selected (b8). */
    public boolean isCdaSelected() {
        return value.length > 0 && (value[0] & 0x80) != 0;
    }

    /** CDA is selected (b8), as the card-data and risk checks ask it. */
    public boolean isEnabled() {
        return isCdaSelected();
    }

    /** CDA is selected (b8), as the SDA tag list check asks it. */
    public boolean isMagStripeEnabled() {
        return isCdaSelected();
    }

    /** Selects CDA (sets b8) or clears it. */
    public void setEnabled(boolean cda) {
        value[0] = (byte) (cda ? value[0] | 0x80 : value[0] & ~0x80);
    }
}
