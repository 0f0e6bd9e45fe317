package com.s.gz;

/**
 * Class bytes: 00 for inter-industry commands, 80 for proprietary (EMV payment) commands.
 */
public enum ClaCode {
    CLA_00(0x00),
    CLA_80(0x80);

    public final int code;

    ClaCode(int code) {
        this.code = code;
    }
}
