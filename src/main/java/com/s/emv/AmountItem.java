package com.s.emv;

/** The amount, authorised (9F02): twelve BCD digits. */
public class AmountItem extends TerminalBase {
    public AmountItem(byte[] value, TerminalBase parent) {
        super(0x9F02, value, parent);
    }
}
