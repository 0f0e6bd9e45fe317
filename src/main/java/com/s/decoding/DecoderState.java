package com.s.decoding;

/**
 * The working state of one decoding pass over scrambled characters: the cursor, the seed it was started
 * with, the character in hand and the rotation and offset applied to the result.
 */
public final class DecoderState {
    public int index;
    public int offset;
    public int seed;
    public int rotation;
    public char current;
}
