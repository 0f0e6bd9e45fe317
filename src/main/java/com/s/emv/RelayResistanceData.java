package com.s.emv;

/** The device relay resistance entropy (DF8302) the card returned to EXCHANGE RELAY RESISTANCE DATA. */
public class RelayResistanceData extends TerminalBase {
    public RelayResistanceData(byte[] value, TerminalBase parent) {
        super(0xDF8302, value, parent);
    }
}
