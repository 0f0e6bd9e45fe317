package com.s.tlv;

import com.s.hex.HexData;
import com.s.util.Bytes;

import java.util.Arrays;

/**
 * Fits a data object's value to the length a data object list gives it (EMV Book 3, 5.4).
 */
public final class TagEncoder {

    private TagEncoder() {
    }

    /**
     * The value at this length: numeric (n) values keep their rightmost bytes, padded with leading zeros; others keep their
     * leftmost bytes, padded with trailing 'F's for compressed numeric (cn) and zeros otherwise (a null format counts as binary).
     */
    public static HexData encode(Bytes value, int length, String format) {
        byte[] data = value.getBytes();
        byte[] out = new byte[length];
        int kept = Math.min(length, data.length);
        if (format != null && format.startsWith("n")) {
            System.arraycopy(data, data.length - kept, out, length - kept, kept);
        } else {
            System.arraycopy(data, 0, out, 0, kept);
            if (format != null && format.startsWith("cn")) {
                Arrays.fill(out, kept, length, (byte) 0xFF);
            }
        }
        return Bytes.wrap(out);
    }
}
