package com.s.emv;

/** The application transaction counter (9F36) the card returns with its cryptogram. */
public class TransactionCounter extends TerminalBase {
    public TransactionCounter(byte[] value, TerminalBase parent) {
        super(0x9F36, value, parent);
    }
}
