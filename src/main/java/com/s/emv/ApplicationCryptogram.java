package com.s.emv;

/** The application cryptogram (9F26) the card returns to GENERATE AC. */
public class ApplicationCryptogram extends TerminalBase {
    public ApplicationCryptogram(byte[] value, TerminalBase parent) {
        super(0x9F26, value, parent);
    }
}
