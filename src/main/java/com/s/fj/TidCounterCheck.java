package com.s.fj;

import com.s.check.ByteValueCheck;

/**
 * Hash algorithm indicator (SHA-1): 0x01.
 */
public final class TidCounterCheck extends ByteValueCheck {

    public TidCounterCheck(byte value) {
        super(value, 0x01);
    }
}
