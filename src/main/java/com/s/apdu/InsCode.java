package com.s.apdu;

/**
 * Instruction bytes of the EMV commands.
 */
public enum InsCode {
    SELECT(0xA4),
    READ_RECORD(0xB2),
    GENERATE_AC(0xAE),
    EXCHANGE_RELAY_RESISTANCE(0xEA);

    public final int code;

    InsCode(int code) {
        this.code = code;
    }
}
