/*
 * Encrypts or decrypts one block of two 32-bit halves using a Feistel loop over the caller's
 * subkeys and four 256-entry tables. The whitened halves are written to out in swapped order. For
 * decryption the key array is reversed in place around the loop and restored before returning. If
 * an exception escapes mid-call, the array is left reversed.
 */
package com.s.ei;

public class BlockDecipher {

    public static void process(final int a,
                        final int b,
                        final boolean encrypting,
                        final int rounds,
                        final int[] key,
                        final int[][] tables,
                        final int[] out) {
        int r;
        int a0 = a;
        int b0 = b;

        // Decryption uses the subkeys in reverse order.
        if (!encrypting)
            reverse(key);

        for (r = 0; r < rounds; r++) {
            // In round r, the left half XOR subkey r becomes the new right half. The old right
            // half XOR the substitution of that value becomes the new left half.
            int mixed = a0 ^ key[r];
            a0 = b0 ^ substitute(mixed, tables);
            b0 = mixed;
        }
        int i0 = a0 ^ key[key.length - 2];
        int i1 = b0 ^ key[key.length - 1];
        if (!encrypting)
            reverse(key);
        out[0] = i1;
        out[1] = i0;
    }

    /**
     * Swaps entries from both ends toward the middle, leaving the centre entry in place for odd
     * lengths. For example, 18 words give 9 swaps.
     */
    private static void reverse(final int[] working_key) {
        int i;
        int r = working_key.length / 2;

        for (i = 0; i < r; i++) {
            int tmp = working_key[i];
            working_key[i] = working_key[working_key.length - i - 1];
            working_key[working_key.length - i - 1] = tmp;
        }
    }

    private static int substitute(final int x, final int[][] P) {
        // Each table is indexed by one byte of x, most significant byte first. By Java precedence
        // the result is ((t0 + t1) ^ t2) + t3, and overflow wraps.
        return (P[0][(x >>> 24) & 0xff] +
                P[1][((x >> 16) & 0xff)] ^
                P[2][((x >> 8) & 0xff)])
                + P[3][x & 0xff];
    }

}
