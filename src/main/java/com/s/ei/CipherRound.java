/*
 * Provides static helpers that reverse a key array in place and substitute a word through the
 * boxes of SubstitutionTables.INSTANCE. Neither helper reads the instance fields roundA to roundC.
 */
package com.s.ei;

import com.s.cipher.SubstitutionTables;

public class CipherRound {

    public static void reverse(final int[] working_key) {
        int i;
        int r = working_key.length / 2;

        for (i = 0; i < r; i++) {
            int tmp = working_key[i];
            working_key[i] = working_key[working_key.length - i - 1];
            working_key[working_key.length - i - 1] = tmp;
        }
    }

    public int roundA;
    public int roundB;
    public int roundC;

    /**
     * Each of the four boxes must hold 256 entries, because every byte of x, from 0 to 255,
     * indexes one of them.
     */
    public static int substitute(final int x) {
        final SubstitutionTables tables = SubstitutionTables.INSTANCE;
        return (tables.boxes[0][(x >>> 24) & 0xff] +
                tables.boxes[1][((x >> 16) & 0xff)] ^
                tables.boxes[2][((x >> 8) & 0xff)])
                + tables.boxes[3][x & 0xff];
    }

}
