package com.s.check;

/**
 * Recovered data trailer: 0xBC.
 */
public final class TrailerCheck extends ByteValueCheck {

    public TrailerCheck(byte value) {
        super(value, 0xBC);
    }
}
