/*
 * Provides two helpers over 32-bit words: reversing a key array in place, and a substitution that
 * reads the four tables of SubstitutionTables.INSTANCE. Neither method reads the public lock or
 * the state fields.
 */
package com.s.cipher;

public final class CipherTables {
    public final static Object lock = new Object();
    public static int stateA;
    public static int stateB;
    public static int stateC;

    public static void reverse(final int[] working_key) {
        int i;
        int r = working_key.length / 2;

        for (i = 0; i < r; i++) {
            int tmp = working_key[i];
            working_key[i] = working_key[working_key.length - i - 1];
            working_key[working_key.length - i - 1] = tmp;
        }
    }

    public static int substitute(final int x) {
        final SubstitutionTables tables = SubstitutionTables.INSTANCE;
        // Each byte of x, highest byte first, picks one entry from its own table. Because + binds
        // tighter than ^, the result is ((t0 + t1) ^ t2) + t3, and int overflow wraps.
        return (tables.boxes[0][(x >>> 24)] +
                tables.boxes[1][((x >> 16) & 0xff)] ^
                tables.boxes[2][((x >> 8) & 0xff)])
                + tables.boxes[3][x & 0xff];
    }

}
