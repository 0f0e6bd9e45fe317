/*
 * Builds switchMap, the table that turns a transaction type's ordinal into the case number Connect
 * switches on: 1 for PURCHASE_WITH_CASHBACK, 2 for PURCHASE, 3 for REFUND, and 0 for every other
 * constant. The static initializer fills it once when the class loads. Each constant's ordinal is
 * read by invoking a no-argument Enum method whose name decodeName recovers. decodeName uses a
 * sixteen-round pair routine keyed by four chars that initKeys sets.
 */
package com.s.gw;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.reflect.ReflectionCache;
import com.s.cipher.CharCursor;

import java.lang.reflect.Method;

final class TerminalSwitchMap {
    /**
     * leftAddKey and rightAddKey are XORed with one 64-bit constant before use. The two shift keys
     * are passed unchanged to the reflected round helper. initKeys must set all four before
     * decodeName runs.
     */
    private static char leftAddKey;

    private static char rightShiftKey;

    private static char rightAddKey;

    private static char leftShiftKey;

    /**
     * Indexed by ordinal and sized to values().length, so every constant has a slot. A slot left
     * at 0 sends Connect to its default branch.
     */
    static final int[] switchMap;

    static {
        try {
            // Runs first because each decodeName call below reads the four keys.
            initKeys();
            switchMap = new int[com.talrolio.mpos.sdk.transaction.TransactionType.values().length];
            try {
                com.talrolio.mpos.sdk.transaction.TransactionType type = com.talrolio.mpos.sdk.transaction.TransactionType.PURCHASE_WITH_CASHBACK;
                int ordinal;
                try {
                    int length = 6 - ImageFormat.getBitsPerPixel(0);
                    Object[] result = new Object[1];
                    // decodeName keeps only the first length characters of its decoded output.
                    decodeName(length, "", result);
                    ordinal = (Integer) Enum.class.getMethod((String) result[0], null).invoke(type, null);
                } catch (Throwable thrown) {
                    // The cause of the reflection wrapper is thrown in its place, so the target's
                    // own exception propagates.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Any failure other than NoSuchFieldError leaves the static initializer through
                // rethrow, so the class fails to initialize.
                switchMap[ordinal] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                com.talrolio.mpos.sdk.transaction.TransactionType type = com.talrolio.mpos.sdk.transaction.TransactionType.PURCHASE;
                int ordinal;
                try {
                    int length = 6 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] result = new Object[1];
                    decodeName(length, "", result);
                    ordinal = (Integer) Enum.class.getMethod((String) result[0], null).invoke(type, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                switchMap[ordinal] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                com.talrolio.mpos.sdk.transaction.TransactionType type = com.talrolio.mpos.sdk.transaction.TransactionType.REFUND;
                int ordinal;
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6;
                    Object[] result = new Object[1];
                    decodeName(length, "", result);
                    ordinal = (Integer) Enum.class.getMethod((String) result[0], null).invoke(type, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                switchMap[ordinal] = 3;
            } catch (NoSuchFieldError ignored) {}
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes data two characters at a time and stores the first length characters in result[0].
     * Each pair goes through sixteen rounds. In each round, a value built from the left char, sum
     * and leftAddKey goes with the right char to a reflected helper, whose char becomes the new
     * right. The same is then done the other way with rightAddKey and rightShiftKey to produce the
     * new left. data must have even length, since every step reads the char after the cursor.
     */
    private static void decodeName(int length, String data, Object[] result) {
        try {
            char[] input = (char[]) (data != null ? data.toCharArray() : data);
            CharCursor cursor = new CharCursor();
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] pair = new char[2];
            while (cursor.position < input.length) {
                pair[0] = input[cursor.position];
                pair[1] = input[cursor.position + 1];
                // sum starts at 58224 and drops by 40503 after each round. It is an int and is
                // never reduced, so after sixteen rounds it reaches 58224 - 16*40503 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    step: {
                        // Sixteen rounds over each pair of characters.
                        if (round < 16) {
                            char right = pair[1];
                            char left = pair[0];
                            // Operator precedence groups this as (left + sum) ^ ((left << 4) + k),
                            // where k is leftAddKey XORed with the constant and cut to a char.
                            int mixed = left + sum ^ (left << 4) + (char) (int) (leftAddKey ^ 0x78d8f109ed776eccL);
                            int shifted = left >>> 5;
                            char shiftKey = leftShiftKey;
                            char value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) shiftKey;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                Object method = ReflectionCache.Connect(-398286739);
                                if (method == null) {
                                    method = ReflectionCache.Connect(33 - View.resolveSizeAndState(0, 0, 0), (char) Color.red(0),
                                            View.getDefaultSize(0, 0) + 62292, 1098503892, false, "",
                                            new Class[]{int.class, int.class, int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break step;
                            }
                            // The new right char must be stored before the second half of the
                            // round, which mixes it into the left.
                            pair[1] = value;
                            char currentLeft = pair[0];
                            // The same shape as the left-side mix, now built from the fresh right
                            // value and rightAddKey.
                            int mixedRight = value + sum ^ (value << 4) + (char) (int) (rightAddKey ^ 0x78d8f109ed776eccL);
                            int shiftedRight = value >>> 5;
                            char rightKey = rightShiftKey;
                            char leftValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) rightKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) currentLeft;
                                Object method = ReflectionCache.Connect(-398286739);
                                if (method == null) {
                                    int nameLength = 32 - TextUtils.indexOf("", '0', 0, 0);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = ReflectionCache.Connect(nameLength,
                                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            62293 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 1098503892,
                                            false, "", new Class[]{int.class, int.class, int.class, int.class});
                                }
                                leftValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break step;
                            }
                            pair[0] = leftValue;
                            // Each round uses a different sum, so reordering the rounds changes
                            // the result.
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // The decoded pair is written back to the positions it was read from.
                        output[cursor.position] = pair[0];
                        output[cursor.position + 1] = pair[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // cursor.position changes only through this reflected call, which is
                            // made once per decoded pair.
                            Object method = ReflectionCache.Connect(614960812);
                            if (method == null) {
                                method = ReflectionCache.Connect(Color.blue(0) + 32,
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        76057 - TextUtils.getOffsetAfter("", 0), -1919092715, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    }
                    // A failure in any round or in the cursor call arrives here. The reflection
                    // wrapper's cause is thrown when present.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // length can be shorter than data, dropping trailing decoded characters. A length
            // beyond the output throws an index-out-of-bounds exception, which is rethrown.
            result[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the four round keys. The static initializer calls this before building the map.
     */
    static void initKeys() {
        rightAddKey = '\u980d';
        rightShiftKey = '\uf269';
        leftAddKey = '\u1fde';
        leftShiftKey = '\u0ad0';
    }

    /**
     * Same unchecked-cast rethrow as in Connect: checked throwables escape undeclared, and callers
     * write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
