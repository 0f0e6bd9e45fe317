/*
 * Holds a label and an Address whose name is rebuilt by decode from the static character table;
 * getStore returns that Address each time while advancing static counters. decode copies a slice
 * of the table chosen by a four-int spec (start, length, shift, rotation). It then applies an
 * optional unmask, a rotation, a reversal and a shift, all under a shared lock because the loop
 * index lives in DecodeContext.
 */
package com.s.fv;

import com.s.cipher.DecodeContext;

public final class StoreKey {

    private static int seed = 1;
    private static int state;
    /**
     * Shared by every decode; the spec's start and length index into it.
     */
    private static char[] table = {};
    private final String    label;
    private com.s.addressing.Address    store;

    public StoreKey() {
        int[] labelSpec = {};
        Object[] labelOut = new Object[1];
        decode(labelSpec, true, null, labelOut);
        label = ((String) labelOut[0]).intern();
        int[] nameSpec = {};
        Object[] nameOut = new Object[1];
        decode(nameSpec, true, null, nameOut);
        String keyName = ((String) nameOut[0]).intern();
        store = new com.s.addressing.Address(com.s.addressing.IdGenerator.nextId(), keyName);
    }

    /**
     * seed and state are static, so all instances share and advance them.
     */
    public final com.s.addressing.Address getStore() {
        // The counter checks never fail; they leave the result unchanged.
        int zero = 2 % 2;
        int current = seed;
        int next = current + 45;
        state = next % 128;
        int parity = next % 2;
        com.s.addressing.Address key = store;
        int after = current + 101;
        state = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return key;
    }

    // Rebuilds a string from the packed table: unmask, rotate, reverse, then shift.
    private static void decode(int[] spec, boolean reverse, String mask, Object[] out) {
        try {
            // A null mask skips unmasking; ISO-8859-1 maps each mask char to one byte, and the
            // mask must be at least length bytes.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
            String result;
            synchronized (DecodeContext.lock) {
                int start = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    DecodeContext.index = 0;
                    char previous = '\0';
                    while (DecodeContext.index < length) {
                        if (maskBytes[DecodeContext.index] == 1) {
                            // Each char is doubled, plus one when the mask byte is 1, minus the
                            // previous output; stored 65 with mask 1 and previous 10 gives
                            // 65*2+1-10 = 121.
                            unmasked[DecodeContext.index] = (char) ((chars[DecodeContext.index] << 1) + 1 - previous);
                        } else {
                            unmasked[DecodeContext.index] = (char) ((chars[DecodeContext.index] << 1) - previous);
                        }
                        previous = unmasked[DecodeContext.index];
                        DecodeContext.index++;
                    }
                    chars = unmasked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // With length 5 and rotation 2, split is 3: the first two chars move to the
                    // end, so "abcde" becomes "cdeab"; rotation must not exceed length.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeContext.index = 0;
                    while (DecodeContext.index < length) {
                        reversed[DecodeContext.index] = chars[length - DecodeContext.index - 1];
                        DecodeContext.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeContext.index = 0;
                    while (DecodeContext.index < length) {
                        // spec[2] is the same value as shift.
                        chars[DecodeContext.index] = (char) (chars[DecodeContext.index] - spec[2]);
                        DecodeContext.index++;
                    }
                }
                result = new String(chars);
            }
            out[0] = result;
        } catch (Throwable thrown) {
            // Rethrowing through the generic helper lets checked exceptions, such as an
            // unsupported encoding, escape without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * The caller's T is inferred as an unchecked type, and the erased cast performs no check, so
     * the original throwable is thrown as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
