package com.s.fj;

import com.s.check.ByteValueCheck;

/**
 * Certificate format of an ICC public key certificate: 0x04.
 */
public final class SeedCheck extends ByteValueCheck {

    public SeedCheck(byte value) {
        super(value, 0x04);
    }
}
