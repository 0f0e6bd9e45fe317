package com.s.check;

import com.s.gn.Assessment;

/**
 * Passes when a certificate's one-byte field holds the value the format requires.
 */
public class ByteValueCheck implements Assessment<Boolean> {

    private final byte actual;
    private final int expected;

    protected ByteValueCheck(byte actual, int expected) {
        this.actual = actual;
        this.expected = expected;
    }

    @Override
    public final Boolean performAssessment() {
        return (actual & 0xFF) == expected;
    }
}
