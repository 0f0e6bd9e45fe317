package com.s.cipher;

/** The walk of one hidden-string decoder over its characters: the index reached, the character there and the rotation. */
public final class CipherState {
    public int index;
    public char current;
    public int shift;
}
