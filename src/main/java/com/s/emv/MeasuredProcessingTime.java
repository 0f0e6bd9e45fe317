package com.s.emv;

/** The measured relay resistance processing time (DF8306). */
public class MeasuredProcessingTime extends TerminalBase {
    public MeasuredProcessingTime(byte[] value, TerminalBase parent) {
        super(0xDF8306, value, parent);
    }
}
