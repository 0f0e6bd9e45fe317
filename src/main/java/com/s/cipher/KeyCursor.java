package com.s.cipher;

/**
 * Position state of a hidden-name decoder. The decoder's key expansion is not written: expand
 * refuses.
 */
public final class KeyCursor {

    public int position;
    public int offset;

    public static char[] expand(long key, char[] values, int length) {
        throw new UnsupportedOperationException("hidden-name decoding is not available");
    }
}
