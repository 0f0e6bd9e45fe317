package com.s.fj;

import com.s.gn.Assessment;
import com.s.util.Bytes;

/**
 * Passes when the PAN in an ICC certificate (padded with F) is the card's PAN.
 */
public final class ArrayEqualityCheck implements Assessment<Boolean> {

    private final byte[] certificatePan;
    private final byte[] pan;

    public ArrayEqualityCheck(byte[] certificatePan, byte[] pan) {
        this.certificatePan = certificatePan;
        this.pan = pan;
    }

    /** The hex digits without the trailing F padding. */
    static String digits(byte[] bytes) {
        return Bytes.wrap(bytes).toHex().replaceFirst("F+$", "");
    }

    @Override
    public Boolean performAssessment() {
        return digits(certificatePan).equals(digits(pan));
    }
}
