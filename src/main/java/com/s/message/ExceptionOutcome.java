/*
 * Wraps an exception as an Outcome whose trace invokes a reflectively chosen no-argument Throwable
 * method on it. The method name is not stored as plain text; transform rebuilds it by pair
 * substitution over a character grid. The helper methods it uses are fetched from ReflectionCache
 * by numeric id and loaded only on a cache miss. Any failure, whether from reflection or from the
 * invoked method, is unwrapped one cause level and rethrown through sneakyThrow, so checked
 * throwables escape trace without being declared.
 */
package com.s.message;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.ei.Scratch;
import com.s.tasks.NameCache;
import com.s.reflect.ReflectionCache;

import java.lang.reflect.Method;

public final class ExceptionOutcome implements Outcome {

    /**
     * Character table for the substitution grid; each entry is mapped through a reflective helper
     * before use, and a null table skips that mapping.
     */
    private static char[] key = {};
    /**
     * Mapped through the same helper as the table entries to give the grid width.
     */
    private static char seed = '\u8bf7';
    private NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    /**
     * Public and mutable, so the exception that trace acts on can be replaced after construction.
     */
    public Exception exception;

    public ExceptionOutcome(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final void trace() {
        try {
            Exception response = this.exception;
            try {
                // The length and shift come from framework calls made on zero inputs rather than
                // from literals; transform reads that many characters from its input.
                int length = View.combineMeasuredStates(0, 0) + 10;
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                byte shift = (byte) (62 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                Object[] out = new Object[1];
                transform(length, shift, "", out);
                // Invokes the decoded no-argument Throwable method on the exception
                Throwable.class.getMethod((String) out[0], null).invoke(response, null);
                return;
            } catch (Throwable cause) {
                // Method.invoke wraps errors thrown by the target in InvocationTargetException, so
                // the cause is rethrown to surface the target's own error; failures without a
                // cause are rethrown as they are.
                Throwable cause2 = cause.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw cause;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a pair-substituted string of the given length into out[0].
     */
    private static void transform(int length, byte shift, String input, Object[] out) {
        try {
            char[] source = input != null ? input.toCharArray() : null;
            // The shared Scratch holds the pair index and the row and column fields; it is passed
            // to the reflective helpers, and its row and column fields are read after those calls.
            Scratch state = new Scratch();
            char[] table = key;
            Throwable error;
            decode: {
                if (table != null) {
                    int size = table.length;
                    char[] decoded = new char[size];
                    for (int i = 0; i < size; i++) {
                        char c = table[i];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            // The helper is looked up by id first, and load is called to build the
                            // Method only when the lookup returns null.
                            Object method = ReflectionCache.lookup(-186172688);
                            if (method == null) {
                                method = ReflectionCache.load(View.resolveSizeAndState(0, 0, 0) + 17,
                                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                        (byte) KeyEvent.getModifierMetaStateMask() + 58224, 1574718537, false, "",
                                        new Class[]{int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            // Any helper failure leaves the labeled block, skipping all further
                            // decoding, and lands at the cause-unwrapping rethrow after it.
                            break decode;
                        }
                        decoded[i] = value;
                    }
                    table = decoded;
                }
                char seedValue = seed;
                char width;
                try {
                    Object[] args = {(int) seedValue};
                    Object method = ReflectionCache.lookup(-186172688);
                    // The seed goes through the same helper id as the table entries; the result is
                    // the row width used for every grid index below.
                    width = (Character) ((Method) (method == null
                            ? ReflectionCache.load(17 - (android.os.Process.myPid() >> 22),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            58223 + KeyEvent.keyCodeFromString(""), 1574718537, false, "", new Class[]{int.class}) : method))
                            .invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                char[] result = new char[length];
                int pairLength;
                // With an odd length, the final character has no partner and is only shifted; for
                // example, length 7 gives pairLength 6 and result[6] = source[6] - shift.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (source[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.index = 0;
                    while (state.index < pairLength) {
                        state.first = source[state.index];
                        state.second = source[state.index + 1];
                        // Two identical characters in a pair are not looked up in the grid; both
                        // are only shifted.
                        if (state.first == state.second) {
                            result[state.index] = (char) (state.first - shift);
                            result[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.lookup(-221022003);
                                if (method == null) {
                                    method = ReflectionCache.load(View.MeasureSpec.makeMeasureSpec(0, 0) + 21,
                                            (char) (TextUtils.indexOf("", '0', 0) + 22592),
                                            61957 - TextUtils.lastIndexOf("", '0'), 1541934708, false, "",
                                            new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                                }
                                // The helper receives the state and the width and returns a
                                // column, which is compared with state.secondColumn to choose
                                // among the three cases.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            // Same column: the first index comes from another helper, and the
                            // second is computed as row * width + column.
                            if (column == state.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.lookup(1237273032);
                                    if (method == null) {
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        method = ReflectionCache.load((complexToFloat > 0.0F ? 1
                                                : complexToFloat == 0.0F ? 0 : -1) + 21,
                                                (char) Gravity.getAbsoluteGravity(0, 0),
                                                View.combineMeasuredStates(0, 0) + 75164, -528203919, false, "",
                                                new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.index] = table[firstIndex];
                                result[state.index + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                // Same row: each column moves one place left and wraps; with width
                                // 5, column 0 becomes (0 + 5 - 1) % 5 = 4, the last column.
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                result[state.index] = table[firstIndex];
                                result[state.index + 1] = table[secondIndex];
                            } else {
                                // Otherwise the columns are swapped across the two rows; with
                                // width 5, row 1 column 3 and row 2 column 0 give the indexes
                                // 1*5+0 = 5 and 2*5+3 = 13.
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                result[state.index] = table[firstIndex];
                                result[state.index + 1] = table[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // Every output character, whether paired or left over, is XORed with the same
                // constant before the result becomes the string in out[0].
                for (int i = 0; i < length; i++) {
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // Reached only through break decode, so error has been assigned by this point.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so the throwable is rethrown without a checked
     * declaration; the RuntimeException return type lets callers write throw sneakyThrow(...),
     * although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
