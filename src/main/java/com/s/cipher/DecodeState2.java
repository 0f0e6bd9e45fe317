package com.s.cipher;

/*
 * The shared working fields of the pairwise hidden-string decoder (com.s.magstripe.StoreProvider). The decoding is
 * not done here: the class refuses when first used, so no hidden string is decoded.
 */
public final class DecodeState2 {
    public static final Object lock = refuse();
    public static int index;

    private static Object refuse() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
