package com.s.ei;

/**
 * The cursor of one pass over a hidden string (position, and offset past the four-character head), and the
 * expansion that starts it. Expanding decodes the hidden characters; that decoding is not written here, so it
 * refuses with {@link UnsupportedOperationException}.
 */
public final class StringCipher {
    public int position;
    public int offset;

    public static char[] expand(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException("hidden string is not decoded");
    }
}
