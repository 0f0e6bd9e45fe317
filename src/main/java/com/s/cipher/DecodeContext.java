package com.s.cipher;

// The shared working fields of the table-driven string decoders; callers hold lock while they use them.
public final class DecodeContext {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static int count;
    public static char current;
    public static char previous;
}
