package com.sdk.cipher;

/*
 * The working fields of the block hidden-string decoder (TlvRangeStep): the read offset and the two
 * halves of a block. The decoding is not done here: the key reversal and the round refuse, so no hidden
 * string is decoded.
 */
public final class BlockState {
    public int offset;
    public int left;
    public int right;

    public static void reverse(int[] keys) {
        refuse();
    }

    public static int scramble(int half) {
        refuse();
        return 0;
    }

    private static void refuse() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
