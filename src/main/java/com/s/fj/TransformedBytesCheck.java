package com.s.fj;

import com.s.gn.Assessment;
import com.sdk.channel.DolBuilder;

import java.util.Arrays;

/**
 * Passes when the hash of the certificate's signed data equals the hash the certificate carries.
 */
public final class TransformedBytesCheck implements Assessment<Boolean> {

    private final byte[] data;
    private final byte[] hash;
    private final DolBuilder dolBuilder;

    public TransformedBytesCheck(byte[] data, byte[] hash, DolBuilder dolBuilder) {
        this.data = data;
        this.hash = hash;
        this.dolBuilder = dolBuilder;
    }

    @Override
    public Boolean performAssessment() {
        return Arrays.equals(dolBuilder.digest(data), hash);
    }
}
