package com.s.check;

/**
 * Public key algorithm indicator (RSA): 0x01.
 */
public final class IndicatorCheck extends ByteValueCheck {

    public IndicatorCheck(byte value) {
        super(value, 0x01);
    }
}
