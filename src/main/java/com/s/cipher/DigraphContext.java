package com.s.cipher;

/**
 * Shared state of the digraph decoder: the pair of characters at index and their grid rows and
 * columns. Callers hold lock while they use it.
 */
public final class DigraphContext {

    public static final Object lock = new Object();

    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private DigraphContext() {
    }
}
