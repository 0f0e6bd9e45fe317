package com.s.magstripe;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.DecodeState2;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

/**
 * Holds the {@link Address} created for this instance.
 */
public final class StoreProvider {

    private static char keyA = '\u0e26';
    private static char keyB = '\u7998';
    private static char keyC = '\u3da6';
    private static int state = 1;
    private static int terminalState;
    private static char keyD = '\ub2ee';
    private final String tag;
    private Address store;

    public StoreProvider() {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The tag length is 4 plus the sign of the packed position: 3 for negative, 4 for zero, 5
        // for positive.
        int tagLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4;
        Object[] tagOut = new Object[1];
        unpack("\ud9a5\u81cc\u575a\u836d", tagLength, tagOut);
        tag = ((String) tagOut[0]).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The name length is 5 minus the sign of the timeout: a positive timeout gives 4, zero
        // gives 5.
        int nameLength = 5 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] nameOut = new Object[1];
        unpack("\ud9a5\u81cc\u575a\u836d", nameLength, nameOut);
        String name = ((String) nameOut[0]).intern();
        // Each instance gets a new address with the next id from IdGenerator.
        store = new Address(IdGenerator.nextId(), name);
    }

    public final Address getStore() {
        // Counter updates; the division branch is not reached while state keeps its initial value.
        int remainder = 2 % 2;
        int current = state;
        int next = current + 31;
        terminalState = next % 128;
        int parity = next % 2;
        Address result = store;
        int following = current + 39;
        terminalState = following % 128;
        if (following % 2 != 0) {
            int trap = 65 / 0;
        }
        return result;
    }

    /**
     * Decodes the chars of {@code encoded} pairwise with a 16-round Feistel cipher and
     * stores the first {@code packedLength} decoded chars as a String in {@code out[0]}.
     */
    private static void unpack(String encoded, int packedLength, Object[] out) {
        // A null encoded string fails at enc.length. The length must be even, because chars are
        // read in pairs.
        char[] enc = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // DecodeState2.index is shared static state, so the whole decode holds DecodeState2.lock.
        synchronized (DecodeState2.lock) {
            char[] decoded = new char[enc.length];
            DecodeState2.index = 0;
            char[] pair = new char[2];
            while (DecodeState2.index < enc.length) {
                pair[0] = enc[DecodeState2.index];
                pair[1] = enc[DecodeState2.index + 1];
                int key = 0xe370;
                int i = 0;
                while (i < 16) {
                    // Char compound assignment wraps modulo 65536. The round key starts at 0xe370
                    // and drops by 0x9e37 each round.
                    pair[1] -= (((pair[0] << 4) + keyB) ^ (pair[0] + key) ^ ((pair[0] >>> 5) + keyD));
                    pair[0] -= (((pair[1] << 4) + keyA) ^ (pair[1] + key) ^ ((pair[1] >>> 5) + keyC));
                    key -= 0x9e37;
                    i++;
                }
                decoded[DecodeState2.index] = pair[0];
                decoded[DecodeState2.index + 1] = pair[1];
                DecodeState2.index += 2;
            }
            // packedLength must not exceed the decoded length, or the String constructor throws
            // IndexOutOfBoundsException.
            result = new String(decoded, 0, packedLength);
        }
        out[0] = result;
    }

}
