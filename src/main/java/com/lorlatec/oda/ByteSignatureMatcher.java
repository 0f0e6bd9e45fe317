package com.lorlatec.oda;

import com.lorlatec.authdata.RecoveredData;

import java.util.Arrays;

/**
 * Matches a record whose header is 0x6A, whose suffix is 0xBC and whose trailer equals the
 * constructor byte.
 */
public final class ByteSignatureMatcher {

    private final byte[] first;
    private final byte[] second;
    private final byte[] third;

    public ByteSignatureMatcher(byte first) {
        super();
        this.first = new byte[]{first};
        this.second = new byte[]{0x6a};
        this.third = new byte[]{(byte)0xbc};
    }

    /**
     * Checks run in the order header, suffix, trailer and stop at the first mismatch. Each field
     * must be exactly that single byte, and a null field never matches.
     */
    public boolean matches(RecoveredData data) {
        // Validate header
        byte[] header = data.getHeader();
        boolean res = Arrays.equals(header, this.second);
        if (!res) {
            Object[] arr = new Object[1];
            arr[0] = header;
        }

        if (res) {
            // Validate suffix
            byte[] suffix = data.getSuffix();
            res = Arrays.equals(suffix, this.third);
            if (!res) {
                Object[] arr2 = new Object[1];
                arr2[0] = suffix;
            }

            if (res) {
                // Validate trailer against the expected byte
                byte[] trailer = data.getTrailer();
                res = Arrays.equals(trailer, this.first);
                if (!res) {
                    Object[] arr2 = new Object[2];
                    arr2[0] = this.first;
                    arr2[1] = trailer;
                }

                if (res) {
                    return true;
                }
            }
        }

        return false;
    }
}
