package com.s.cipher;

// Positions that the hidden-string decoders keep while they walk a string.
public final class CharCursor {
    public int position;
    public int offset;
    public int index;
    public int length;

    /** Spreads a hidden string's characters under a key before it is walked: decoding, not written here, so it refuses. */
    public static char[] expand(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException("hidden string is not decoded");
    }
}
