package com.s.labels;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.cipher.DigraphContext;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

public final class LabelPair {
    private static int stateIndex = 1;
    private static int stateCounter;

    private static char xorKey = '\u0004';

    private static char[] table = {};

    private final String primaryName;
    private final String secondaryName;

    private final Address primary;
    private final Address secondary;

    LabelPair() {
        // Obtain strings via decodeChars and intern them
        byte b = (byte) (95 - View.MeasureSpec.getMode(0));
        int off = View.MeasureSpec.getMode(0) + 4;
        Object[] out = new Object[1];
        decodeChars("", b, off, out);
        primaryName = ((String) out[0]).intern();

        byte b2 = (byte) (44 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        int off2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 24;
        Object[] out2 = new Object[1];
        decodeChars("", b2, off2, out2);
        secondaryName = ((String) out2[0]).intern();

        byte b3 = (byte) (95 - TextUtils.getTrimmedLength(""));
        int off3 = View.combineMeasuredStates(0, 0) + 4;
        Object[] out3 = new Object[1];
        decodeChars("", b3, off3, out3);
        String s1 = ((String) out3[0]).intern();
        primary = new Address(IdGenerator.nextId(), s1);

        byte b4 = (byte) (Color.green(0) + 44);
        int off4 = 24 - TextUtils.indexOf("", "", 0);
        Object[] out4 = new Object[1];
        decodeChars("", b4, off4, out4);
        String s2 = ((String) out4[0]).intern();
        secondary = new Address(IdGenerator.nextId(), s2);
    }

    public final Address getPrimary() {
        int zero = 2 % 2;
        int cur = stateCounter;
        int add = cur + 29;
        stateIndex = add % 128;
        int parity = add % 2;
        Address result = primary;
        int add2 = cur + 59;
        stateIndex = add2 % 128;
        if (add2 % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final Address getSecondary() {
        int zero = 2 % 2;
        int add = stateCounter + 121;
        int cur = stateIndex = add % 128;
        int parity = add % 2;
        Address result = secondary;
        int add2 = cur + 7;
        stateCounter = add2 % 128;
        if (add2 % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Reverses a digraph substitution over the grid in table, then XORs every character
    private static void decodeChars(String input, byte shiftByte, int length, Object[] out) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        String result = null;
        synchronized (DigraphContext.lock) {
            char[] tbl = table;
            char key = xorKey;
            char[] decoded = new char[length];
            int evenLen = length;
            if (length % 2 != 0) {
                evenLen = length - 1;
                decoded[evenLen] = (char) (inputChars[evenLen] - shiftByte);
            }
            if (evenLen > 1) {
                DigraphContext.index = 0;
                while (DigraphContext.index < evenLen) {
                    DigraphContext.first = inputChars[DigraphContext.index];
                    DigraphContext.second = inputChars[DigraphContext.index + 1];
                    if (DigraphContext.first == DigraphContext.second) {
                        decoded[DigraphContext.index] = (char) (DigraphContext.first - shiftByte);
                        decoded[DigraphContext.index + 1] = (char) (DigraphContext.second - shiftByte);
                    } else {
                        DigraphContext.firstRow = DigraphContext.first / key;
                        DigraphContext.firstColumn = DigraphContext.first % key;
                        DigraphContext.secondRow = DigraphContext.second / key;
                        DigraphContext.secondColumn = DigraphContext.second % key;
                        if (DigraphContext.firstColumn == DigraphContext.secondColumn) {
                            DigraphContext.firstRow = (DigraphContext.firstRow + key - 1) % key;
                            DigraphContext.secondRow = (DigraphContext.secondRow + key - 1) % key;
                            int index = DigraphContext.firstRow * key + DigraphContext.firstColumn;
                            int index2 = DigraphContext.secondRow * key + DigraphContext.secondColumn;
                            decoded[DigraphContext.index] = tbl[index];
                            decoded[DigraphContext.index + 1] = tbl[index2];
                        } else if (DigraphContext.firstRow == DigraphContext.secondRow) {
                            DigraphContext.firstColumn = (DigraphContext.firstColumn + key - 1) % key;
                            DigraphContext.secondColumn = (DigraphContext.secondColumn + key - 1) % key;
                            int index = DigraphContext.firstRow * key + DigraphContext.firstColumn;
                            int index2 = DigraphContext.secondRow * key + DigraphContext.secondColumn;
                            decoded[DigraphContext.index] = tbl[index];
                            decoded[DigraphContext.index + 1] = tbl[index2];
                        } else {
                            int index = DigraphContext.firstRow * key + DigraphContext.secondColumn;
                            int index2 = DigraphContext.secondRow * key + DigraphContext.firstColumn;
                            decoded[DigraphContext.index] = tbl[index];
                            decoded[DigraphContext.index + 1] = tbl[index2];
                        }
                    }
                    DigraphContext.index += 2;
                }
            }
            int i = 0;
            while (i < length) {
                decoded[i] = (char) (decoded[i] ^ 0x359a);
                i++;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }
}
