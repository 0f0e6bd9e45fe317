/*
 * Holds a label and a billing Address whose names are both produced at construction by a static
 * decoder over a fixed four-character table. decode copies a slice of the table, then applies,
 * when enabled, a bit-rebuild step, a left rotation, a reversal and a subtraction, in that order,
 * all under DecodeContext.lock. Both constructor calls pass identical arguments, so the label and
 * the address name are equal interned strings, while the address gets a fresh id.
 */
package com.s.mediator;

import java.nio.charset.StandardCharsets;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.cipher.DecodeContext;

public final class MediatorConfig {

    private static char[] table = new char[]{'_', 'W', '\\', 'X'};
    private static int stateIndex;
    private static int callCount = 1;
    private final String label;
    private Address billing;

    public MediatorConfig() {
        Object[] out = new Object[1];
        decode(true, null, new int[]{0, 4, 19, 3}, out);
        this.label = ((String)out[0]).intern();

        Object[] out2 = new Object[1];
        decode(true, null, new int[]{0, 4, 19, 3}, out2);
        String addressName = ((String)out2[0]).intern();
        this.billing = new Address(IdGenerator.nextId(), addressName);
    }

    /**
     * With callCount at 1, next is 54, so stateIndex becomes 54 and the even value falls through
     * to return the address built in the constructor.
     */
    public final Address getBilling() {
        int next = callCount + 53;
        stateIndex = (next % 128);
        // callCount never changes, so this branch is never taken
        if (next % 2 != 0) {
            ((MediatorConfig) null).superHashCode();
            throw null;
        }
        return this.billing;
    }

    // Decodes an obfuscated string from the character table and stores it in output[0].
    private static void decode(boolean reverse, String text, int[] values, Object[] output) {
        byte[] flags = text == null ? null : text.getBytes(StandardCharsets.ISO_8859_1);
        String decoded;
        // The loops use the shared static DecodeContext.index as their counter, so the lock
        // keeps concurrent decodes from overwriting each other's index.
        synchronized (DecodeContext.lock) {
            // values holds, in order, the start offset into the table, the slice length, the
            // amount subtracted from each char and the rotation count. Offset plus length must fit
            // in the table, or arraycopy throws.
            int offset = values[0];
            int len = values[1];
            int shift = values[2];
            int delta = values[3];
            char[] pool = table;
            char[] data = new char[len];
            System.arraycopy(pool, offset, data, 0, len);
            // With flags, each char becomes twice the table char plus the flag bit minus the
            // previous result. Both calls here pass null text, so this step is skipped.
            if (flags != null) {
                char[] temp = new char[len];
                char prev = 0;
                for (DecodeContext.index = 0; DecodeContext.index < len; DecodeContext.index++) {
                    if (flags[DecodeContext.index] == 1) {
                        temp[DecodeContext.index] = (char) ((data[DecodeContext.index] << 1) + 1 - prev);
                    } else {
                        temp[DecodeContext.index] = (char) ((data[DecodeContext.index] << 1) - prev);
                    }
                    prev = temp[DecodeContext.index];
                }
                data = temp;
            }

            if (delta > 0) {
                char[] dup = new char[len];
                System.arraycopy(data, 0, dup, 0, len);
                // Rotates left by delta; for example, with length 4 and delta 1, ABCD becomes
                // BCDA.
                int mid = len - delta;
                System.arraycopy(dup, 0, data, mid, delta);
                System.arraycopy(dup, delta, data, 0, mid);
            }

            if (reverse) {
                char[] rev = new char[len];
                for (DecodeContext.index = 0; DecodeContext.index < len; DecodeContext.index++) {
                    rev[DecodeContext.index] = data[(len - DecodeContext.index) - 1];
                }
                data = rev;
            }

            // Subtracts values[2], the same number as shift, from every char; char arithmetic
            // wraps modulo 65536.
            if (shift > 0) {
                for (DecodeContext.index = 0; DecodeContext.index < len; DecodeContext.index++) {
                    data[DecodeContext.index] = (char) (data[DecodeContext.index] - values[2]);
                }
            }

            decoded = new String(data);
        }
        output[0] = decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
