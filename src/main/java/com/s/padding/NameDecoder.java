/*
 * Builds switchMap, which Padding reads to turn a PadMode constant into a case number: LEFT gets
 * 1, RIGHT_ONES 2 and RIGHT 3, and any other slot stays 0. For each constant, the array index is
 * the Integer returned by a no-argument Enum method whose name decryptName produces from the seed,
 * so initSeed must run before the first decryptName call. A NoSuchFieldError for a constant skips
 * only that entry, while any other failure leaves the static block through rethrow.
 */
package com.s.padding;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.CharCursor;
import com.s.mode.PadMode;
import com.s.reflect.ReflectionCache;

import java.lang.reflect.Method;

class NameDecoder {

    /**
     * Key material for decryptName: it is XOR-mixed with a constant to key CharCursor.expand, and
     * it is passed unchanged to every per-character call.
     */
    private static long seed;
    // 按枚举序号映射到 Padding 中的分支编号。
    static final int[] switchMap;

    static {
        try {
            // Must come first, because every decryptName call below reads seed.
            initSeed();
            switchMap = new int[PadMode.values().length];
            try {
                PadMode left = PadMode.LEFT;
                int ordinal;
                try {
                    // Each constant passes its own offset, taken from a TextUtils call on an empty
                    // string, as the third argument of CharCursor.expand.
                    int offset = -1 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] out = new Object[1];
                    decryptName(offset, "", out);
                    ordinal = (Integer) Enum.class.getMethod((String) out[0], null).invoke(left, null);
                } catch (Throwable e) {
                    // Method.invoke wraps a failure of the called method in an
                    // InvocationTargetException, so the cause is thrown when present, and the
                    // caught throwable itself otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The index must be below PadMode.values().length, or the store throws
                // ArrayIndexOutOfBoundsException, which rethrow passes out of class setup.
                switchMap[ordinal] = 1;
            } catch (NoSuchFieldError e) {
                // 枚举常量不存在时跳过。
            }
            try {
                PadMode rightOnes = PadMode.RIGHT_ONES;
                int ordinal;
                try {
                    int offset = TextUtils.getOffsetBefore("", 0);
                    Object[] out = new Object[1];
                    decryptName(offset, "", out);
                    ordinal = (Integer) Enum.class.getMethod((String) out[0], null).invoke(rightOnes, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                switchMap[ordinal] = 2;
            } catch (NoSuchFieldError e) {
                // 枚举常量不存在时跳过。
            }
            try {
                PadMode right = PadMode.RIGHT;
                int ordinal;
                try {
                    int offset = TextUtils.indexOf("", '0') + 1;
                    Object[] out = new Object[1];
                    decryptName(offset, "", out);
                    ordinal = (Integer) Enum.class.getMethod((String) out[0], null).invoke(right, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                switchMap[ordinal] = 3;
            } catch (NoSuchFieldError e) {
                // 枚举常量不存在时跳过。
            }
        } catch (Throwable th) {
            // Passes any non-NoSuchFieldError throwable on unchanged.
            throw rethrow(th);
        }
    }

    static void initSeed() {
        seed = -3949707709195230230L;
    }

    /**
     * Expands input into a char array, rewrites every char from index 4 onward through a
     * reflectively called method, and stores the chars after the first four as a String in
     * outCost[0]. A null input reaches expand as null.
     */
    private static void decryptName(int parsedCost, String input, Object[] outCost) {
        try {
            char[] values = (char[]) (input != null ? input.toCharArray() : input);
            CharCursor counter = new CharCursor();
            char[] decoded = CharCursor.expand(seed ^ 0xb0a05fcf0e19d30cL, values, parsedCost);
            // The first four decoded chars act as a rolling key prefix: they are never rewritten,
            // and they are dropped from the result.
            counter.position = 4;
            while (counter.position < decoded.length) {
                counter.offset = counter.position - 4;
                int position = counter.position;
                // Each char is XORed with a prefix char chosen by position % 4. For example,
                // position 6 is mixed with decoded[2].
                long mixed = decoded[counter.position] ^ decoded[counter.position % 4];
                long step = counter.offset;
                long key = seed;
                Throwable failure;
                failed: {
                    char value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = step;
                        args[0] = mixed;
                        // The Method is cached under a fixed id, and on a miss it is resolved with
                        // parameter types (long, long, long). The resolve arguments come from
                        // platform calls.
                        Object method = ReflectionCache.lookup(1346896330);
                        if (method == null) {
                            int first = 16 - KeyEvent.keyCodeFromString("");
                            char second = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            float length = PointF.length(0.0F, 0.0F);
                            method = ReflectionCache.resolve(first, second,
                                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 56747, -109873293,
                                    false, "", new Class[]{long.class, long.class, long.class});
                        }
                        // The result is unboxed from Character, so a null or non-Character return
                        // fails here and is handled in the same way as an invoke failure.
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    decoded[position] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        // Nothing else in the loop changes counter.position, so the loop reaches
                        // decoded.length only through this reflective call on counter.
                        Object method = ReflectionCache.lookup(-1198061785);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ReflectionCache.resolve(18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 73493,
                                    296513950, false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Skips the failure handling after both calls succeed.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Runs only after a break out of the failed block, and unwraps the cause as the
                // static block does.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // For example, 10 decoded chars give a 6-char string.
            outCost[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * T is erased, so the cast performs no check, and a checked throwable escapes without a throws
     * clause; the declared return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
