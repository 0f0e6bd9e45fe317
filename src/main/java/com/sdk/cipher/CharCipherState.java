package com.sdk.cipher;

/*
 * The shared working fields of the table-driven hidden-string decoder (EndpointRegistry). The decoding is
 * not done here: the class refuses when first used, so no hidden string is decoded.
 */
public final class CharCipherState {
    public static final Object lock = refuse();
    public static int length;
    public static int position;

    private static Object refuse() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
