package com.s.cipher;

/*
 * The shared working fields of the table-driven hidden-string decoders. The decoding is not done here:
 * the class refuses when first used, so no hidden string is decoded.
 */
public final class DecodeContext {
    public static final Object lock = refuse();
    public static int index;
    public static int position;
    public static int count;
    public static char current;
    public static char previous;

    private static Object refuse() {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
