package com.s.cipher;

/*
 * The shared working fields of the mixing hidden-string decoder (SecureConfig). The decoding is not done
 * here: the class refuses when first used, so no hidden string is decoded.
 */
public final class MixCipherState {
    public static final Object lock = refuse();
    public static int index;
    public static char value;

    private static Object refuse() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
