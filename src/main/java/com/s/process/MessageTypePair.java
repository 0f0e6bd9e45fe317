package com.s.process;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.cipher.BitShuffler;

public final class MessageTypePair {
    private static long cipherKey = 6773779923372795614L;
    // Static counters that drive the obfuscation-inserted branches.
    private static int state = 1;
    private static int index;
    private final String firstLabel;
    private final String secondLabel;
    private final Address firstType;
    private final Address secondType;

    MessageTypePair() {
        int firstLabelOffset = -1 - TextUtils.indexOf("", '0', 0);
        Object[] firstLabelResult = new Object[1];
        decrypt("", firstLabelOffset, firstLabelResult);
        firstLabel = ((String) firstLabelResult[0]).intern();
        int secondLabelOffset = ViewConfiguration.getScrollDefaultDelay() >> 16;
        Object[] secondLabelResult = new Object[1];
        decrypt("", secondLabelOffset, secondLabelResult);
        secondLabel = ((String) secondLabelResult[0]).intern();
        int firstTypeOffset = ViewConfiguration.getFadingEdgeLength() >> 16;
        Object[] firstTypeResult = new Object[1];
        decrypt("", firstTypeOffset, firstTypeResult);
        String firstTypeName = ((String) firstTypeResult[0]).intern();
        firstType = new Address(IdGenerator.nextId(), firstTypeName);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int secondTypeOffset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1;
        Object[] secondTypeResult = new Object[1];
        decrypt("", secondTypeOffset, secondTypeResult);
        String secondTypeName = ((String) secondTypeResult[0]).intern();
        secondType = new Address(IdGenerator.nextId(), secondTypeName);
    }

    public final Address getFirstType() {
        int zero = 2 % 2;
        int next = index + 39;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return firstType;
    }

    public final Address getSecondType() {
        int zero = 2 % 2;
        int current = state;
        int next = current + 69;
        index = next % 128;
        int parity = next % 2;
        Address type = secondType;
        int after = current + 45;
        index = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return type;
    }

    // Decodes one of the class's obfuscated string constants into result[0].
    private static void decrypt(String encoded, int offset, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (BitShuffler.lock) {
            char[] buffer = BitShuffler.shuffle(cipherKey, chars, offset);
            BitShuffler.stateA = 4;
            while (BitShuffler.stateA < buffer.length) {
                BitShuffler.stateB = BitShuffler.stateA - 4;
                buffer[BitShuffler.stateA] = (char) (buffer[BitShuffler.stateA]
                        ^ buffer[BitShuffler.stateA % 4] ^ BitShuffler.stateB * cipherKey);
                BitShuffler.stateA++;
            }
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        result[0] = decoded;
    }
}
