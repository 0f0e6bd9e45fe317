package com.sdk.cipher;

/*
 * The shared working fields of the block hidden-string decoder (EndpointRegistry). The decoding is not
 * done here: the class refuses when first used, and its key schedule and round refuse, so no hidden
 * string is decoded.
 */
public final class BlockCipherState {
    public static final Object lock = refuse();
    public static int index;
    public static int left;
    public static int right;

    public static void prepareKeys(int[] keys) {
        refuse();
    }

    public static int roundFunction(int half) {
        refuse();
        return 0;
    }

    private static Object refuse() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
