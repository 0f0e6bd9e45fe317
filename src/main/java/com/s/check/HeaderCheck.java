package com.s.check;

/**
 * Recovered data header: 0x6A.
 */
public final class HeaderCheck extends ByteValueCheck {

    public HeaderCheck(byte value) {
        super(value, 0x6A);
    }
}
