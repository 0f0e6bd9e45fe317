/*
 * A plain mutable pair of a character and an integer index.
 */
package com.s.ei;

public class IndexedSymbol {
    public char symbol;
    public int index;
}
