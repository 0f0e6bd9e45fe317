package com.s.cipher;

// Positions that the hidden-string decoders keep while they walk a string.
public final class CharCursor {
    public int position;
    public int offset;
    public int index;
}
