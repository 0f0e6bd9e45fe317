/*
 * Builds a label and an Address from decoded text in the constructor; getConnection returns that
 * same Address on each call while advancing two static counters. The decode routine expands the
 * input through BitShuffler under its shared lock, XORs each character after the first four, and
 * keeps only the characters past that four-character key block.
 */
package com.s.fv;

import android.view.KeyEvent;
import android.view.View;

import com.s.cipher.BitShuffler;

public final class ConnectionKey {

    /**
     * Used both as the shuffle key and as the multiplier in the per-character XOR.
     */
    private static long xorKey = -2962149626943060032L;
    private static int seed = 1;
    private static int state;
    private final String    label;
    private com.s.addressing.Address    store;

    public ConnectionKey() {
        int labelOffset = KeyEvent.getMaxKeyCode() >> 16;
        Object[] labelOut = new Object[1];
        decode("", labelOffset, labelOut);
        label = ((String) labelOut[0]).intern();
        int nameOffset = View.MeasureSpec.getMode(0);
        Object[] nameOut = new Object[1];
        decode("", nameOffset, nameOut);
        String keyName = ((String) nameOut[0]).intern();
        // The Address is built once per instance and handed back unchanged by getConnection.
        store = new com.s.addressing.Address(com.s.addressing.IdGenerator.nextId(), keyName);
    }

    public final com.s.addressing.Address getConnection() {
        // The counter checks never fail; they leave the result unchanged.
        int zero = 2 % 2;
        // seed and state are static, so every instance shares and advances the same counters.
        int next = seed + 121;
        int nextState = next % 128;
        state = nextState;
        int parity = next % 2;
        com.s.addressing.Address key = store;
        if (parity != 0) {
            int unused = 80 / 0;
        }
        nextState += 83;
        seed = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
        return key;
    }

    // XOR-decodes the expanded characters; the first four form the key block.
    private static void decode(String encoded, int offset, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // The lock is needed because the loop index lives in BitShuffler's shared static fields;
        // concurrent decodes would otherwise overwrite each other's index.
        synchronized (BitShuffler.lock) {
            char[] expanded = BitShuffler.shuffle(xorKey, chars, offset);
            BitShuffler.stateA = 4;
            while (BitShuffler.stateA < expanded.length) {
                // stateB counts positions past the key block, so the XOR term grows with the
                // index; at stateA 6, stateB is 2 and the term is 2 * xorKey truncated to a char.
                BitShuffler.stateB = BitShuffler.stateA - 4;
                expanded[BitShuffler.stateA] = (char) (int) (expanded[BitShuffler.stateA]
                        ^ expanded[BitShuffler.stateA % 4] ^ BitShuffler.stateB * xorKey);
                BitShuffler.stateA++;
            }
            // The first four characters are dropped, so the expanded array must hold at least
            // four.
            result = new String(expanded, 4, expanded.length - 4);
        }
        out[0] = result;
    }

}
