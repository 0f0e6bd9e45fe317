package com.s.cipher;

public final class BitShuffler {

    public final static Object lock = new Object();
    public static int stateA;
    public static int stateB;

    // Characters whose key bit matches go to the first four slots, the rest follow from index 4.
    public static char[] shuffle(long key, final char[] b, final int bit) {
        int length = b.length;
        char[] a = new char[length];
        int head = 0;
        int tail = 4;
        for (int i = 0; i < b.length; i++) {
            if (((key >>> i) & 1L) == bit && head < 4 || tail >= length)
                a[head++] = b[i];
            else
                a[tail++] = b[i];
        }
        return a;
    }

}
