package com.s.fv;

import com.s.cipher.DecodeState;

public final class StoreKey {

    private static int seed = 1;
    private static int state;
    private static char[] table = {};
    private final String    label;
    private com.s.key.MessageKey    store;

    public StoreKey() {
        int[] labelSpec = {};
        Object[] labelOut = new Object[1];
        decode(labelSpec, true, null, labelOut);
        label = ((String) labelOut[0]).intern();
        int[] nameSpec = {};
        Object[] nameOut = new Object[1];
        decode(nameSpec, true, null, nameOut);
        String keyName = ((String) nameOut[0]).intern();
        store = new com.s.key.MessageKey(com.s.key.KeyIds.nextId(), keyName);
    }

    public final com.s.key.MessageKey getStore() {
        // The counter checks never fail; they leave the result unchanged.
        int zero = 2 % 2;
        int current = seed;
        int next = current + 45;
        state = next % 128;
        int parity = next % 2;
        com.s.key.MessageKey key = store;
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
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
            String result;
            synchronized (DecodeState.LOCK) {
                int start = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (DecodeState.index < length) {
                        if (maskBytes[DecodeState.index] == 1) {
                            unmasked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            unmasked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = unmasked[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = unmasked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - spec[2]);
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            out[0] = result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
