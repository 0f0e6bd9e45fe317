package com.s.fj;

import com.s.gn.Assessment;

/**
 * Passes when the issuer identifier of a certificate (PAN digits padded with F) is the start of
 * the card's PAN.
 */
public final class PrefixMatchCheck implements Assessment<Boolean> {

    private final byte[] identifier;
    private final byte[] pan;

    public PrefixMatchCheck(byte[] identifier, byte[] pan) {
        this.identifier = identifier;
        this.pan = pan;
    }

    @Override
    public Boolean performAssessment() {
        String digits = ArrayEqualityCheck.digits(identifier);
        return digits.length() >= 3 && ArrayEqualityCheck.digits(pan).startsWith(digits);
    }
}
