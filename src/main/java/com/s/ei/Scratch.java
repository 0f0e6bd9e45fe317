package com.s.ei;

/**
 * The working state of one pass of a digraph decoder: the cursor, the pair of characters in hand and
 * their rows and columns in the key square.
 */
public final class Scratch {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
