package com.s.emv;

/** The relay resistance counter (kernel tag DF8307). */
public class RelayResistanceCounter extends TerminalBase {
    public RelayResistanceCounter(byte[] value, TerminalBase parent) {
        super(0xDF8307, value, parent);
    }
}
