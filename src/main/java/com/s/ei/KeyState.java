/*
 * Builds and steps the pairs of four-word long arrays that DecryptingInputStream uses as key
 * state.
 */
package com.s.ei;

public class KeyState {

    static long[] initState(final int a, final int b) {
        final long[] state = new long[4];
        // Word 0 packs a into the high 32 bits and b into the low 32 bits, each taken as unsigned.
        // Each later word comes from the previous word through nextSeed, with its index added.
        state[0] = ((a & 0xffffffffL) << 32) | (b & 0xffffffffL);
        for (int i=1; i < 4; i++)
            state[i] = nextSeed(state[i-1], i);
        return state;
    }

    private static long nextSeed(final long seed, final int power) {
        // Computes 1812433253 * (seed ^ (seed >> 30)) + power, with long overflow wrapping.
        return scrambleValue(seed, 1812433253L, 30, power);
    }

    static void advanceState(final long[] state1, final long[] state2, final int cycle) {
        // Multiply-with-carry step: state1 keeps the remainder, state2 the carry.
        final long state = (state1[cycle%4] * 2147483085L + state2[(cycle+2)%4]) % 2147483647L;
        state2[(cycle+3)%4] = (state1[(cycle+3)%4] * 2147483085L + state2[(cycle+2)%4]) / 2147483647L;
        // Written last because the carry line above must read the old state1[(cycle+3)%4]. For
        // example, cycle 0 reads slots 0 and 2 and writes slot 3 of both arrays.
        state1[(cycle+3)%4] = state;
    }

    private static long scrambleValue(final long v, final long m, final int s, final int c) {
        return m * (v ^ (v >> s)) + c;
    }

}
