/*
 * Serves as the length check that DataStorageStep gives to DataStorageSupportStep. It looks only
 * at the array length, never at the bytes.
 */
package com.gardatia.validation;

import com.s.du.ApduErrorHandler;

import kotlin.ranges.IntRange;

/**
 * Accepts responses made of a fixed header followed by a bounded number of equally sized blocks.
 */
public final class LengthValidator implements ApduErrorHandler<byte[]> {
    private final int minLength = 8;
    private final int blockLength = 10;
    /**
     * Limits the block count, not the byte length, to 0 through 24 inclusive.
     */
    private final IntRange validLengths = new IntRange(0, 24);

    @Override
    public final boolean validate(byte[] response) {
        boolean valid = true;
        boolean longEnough = response.length >= this.minLength;
        boolean aligned = (response.length - this.minLength) % this.blockLength == 0;
        int blockCount = (response.length - this.minLength) / this.blockLength;

        // For length 28, the 20 extra bytes form 2 blocks, so it passes. Length 13 leaves 5 bytes
        // and fails alignment, and length 258 gives 25 blocks, past the limit.
        if (!longEnough || !aligned || !this.validLengths.contains(blockCount)) {
            valid = false;
        }
        (new Object[1])[0] = response;
        (new Object[1])[0] = blockCount;
        (new Object[1])[0] = valid;
        return valid;
    }
}
