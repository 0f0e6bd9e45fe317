package com.s.records;

import com.s.emv.TerminalBase;

/**
 * The Time Out Value (DF8127): how long, in milliseconds, the contactless reader waits for the data it asks for; 500 ('01F4')
 * when the terminal sets none.
 */
public final class TimeoutRecord extends TerminalBase {

    public TimeoutRecord() {
        this(new byte[] {0x01, (byte) 0xF4}, null);
    }

    public TimeoutRecord(byte[] value, TerminalBase parent) {
        super(0xDF8127, value, parent);
    }
}
