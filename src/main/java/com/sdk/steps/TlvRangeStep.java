/*
 * A pipeline step that, when executed, launches a sub-chain over the context's data: a stripe
 * step, then a tag-range step built from the held TLV object and index range, then a usage-check
 * result. handle casts its output to StepContext and hands it to the Step interface's default
 * handling. Both methods update two static counters with modulo-128 arithmetic. The static
 * initialiser fills a character table, a seed value and an 18-entry key array, which two private
 * helpers use to decode strings and write the result into output[0]. The helpers resolve their
 * worker methods through ReflectionCache by numeric id and rethrow any failure unchecked,
 * unwrapping its cause first.
 */
package com.sdk.steps;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.cipher.BlockState;
import com.s.cipher.CharCursor;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.s.ed.StripeStep;
import com.lorlatec.range.TagRangeStep;
import com.lorlatec.usagechecks.UsageCheckResult;
import com.lorlatec.flow.FixedInput;
import com.lorlatec.chain.HandlerChain;
import com.s.reflect.ReflectionCache;
import java.lang.reflect.Method;

import kotlin.ranges.IntRange;

public final class TlvRangeStep implements Step {

    /**
     * Each decoder write sets one counter to the other plus a constant, mod 128, so both stay in
     * 0..127. The parity computed beside them never reaches a decoded value.
     */
    private static int decodeCounter;
    private static int decodeCounterAlt = 1;

    /**
     * Both fields are set once in the constructor and only read by execute, which hands them
     * unchanged to a new TagRangeStep.
     */
    private final com.talrolio.mpos.sdk.core.emv.tlv.Dashboard tlv;
    private final IntRange indexRange;

    /**
     * Stores both references as given, with no null checks, so any null only surfaces when execute
     * builds the chain.
     */
    public TlvRangeStep(com.talrolio.mpos.sdk.core.emv.tlv.Dashboard tlv, IntRange indexRange) {
        this.tlv = tlv;
        this.indexRange = indexRange;
    }

    @Override
    public final void handle(HandlerChain pipeline, Object output) {
        int zero = 2 % 2;
        int next = counterB + 79;
        counterA = next % 128;
        int parity = next % 2;
        // The cast runs before any delegation, so an output that is not a StepContext fails with
        // ClassCastException.
        StepContext context = (StepContext) output;
        if (parity != 0) {
            Step.DefaultImpls.handle(this, pipeline, context);
            throw null;
        }
        Step.DefaultImpls.handle(this, pipeline, context);
        int after = counterA + 105;
        counterB = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final void execute(StepContext context) {
        int zero = 2 % 2;
        // The data is wrapped in FixedInput, and the three steps are joined with add in the order
        // stripe, tag range, usage check. A fresh TagRangeStep is created on every call, so no
        // chain state carries over between executions.
        context.launch(new FixedInput(context.getData()),
                (HandlerChain) new StripeStep().add(new TagRangeStep(this.tlv, this.indexRange))
                        .add(new UsageCheckResult())
        );
        // With counterA = 80, next is 131 and counterB becomes 3. Only counterB is written here.
        int next = counterA + 51;
        counterB = next % 128;
        int parity = next % 2;
    }

    static {
        // Runs before any table or key is assigned. It has an empty body, so the assignments that
        // follow fully decide the static state.
        invokePartial();

        stringTable = null;
        tableKey = 0;
        // These assignments overwrite whatever the two counters held, so handle and execute always
        // start from counterA = 0 and counterB = 1.
        counterA = 0;
        counterB = 1;
        // The table holds 36 characters. decodeString transforms each one before use and then
        // indexes it, so every computed index must fall in 0..35. Any other index throws, and that
        // error is rethrown unchecked.
        charTable = new char[]{'\u28f0', '\u28f7', '\u2834', '\u28fe', '\u28c1', '\u28c2', '\u28ef', '\u28fd', '\u28f4',
                '\u28c3', '\u28ed', '\u28ff', '\u28fa', '\u28fc', '\u28f9', '\u28f3', '\u28f6', '\u28f2', '\u28e9',
                '\u28f5', '\u28c0', '\u28c7', '\u28fb', '\u28ec', '\u2835', '\u28f1', '\u2833', '\u282c', '\u2837',
                '\u28ee', '\u28cb', '\u2836', '\u2829', '\u28c5', '\u283b', '\u28e8'};
        // decodeString does not use this value directly. It passes it through a reflective
        // transform, and the result is subtracted from every decoded character.
        seedKey = -1855313818;

        // The 18 entries supply 16 per-round keys plus the two final keys read at indices 16 and
        // 17 in decodeBlocks.
        roundKeys = new int[]{693431907, 904565400, -2083623933, 548805047, 1693971630, -361236123, -2009039726, 1749650650, 355330017, -1127922524, -80422888, -1738426512, -1318903589, -1351805269, 1242828423, -1575325640, -224793667, -921991612};
    }

    // Decodes pairs of ints from input as 64-bit blocks and stores the first shift chars in output[0]
    private static void decodeBlocks(int shift, int[] input, Object[] output) {
        try {
            int zero = 2 % 2;
            BlockState reader = new BlockState();
            char[] chars = new char[4];
            // Each input int carries two 16-bit chars, so n ints yield 2n chars. shift must not
            // exceed 2n, or the final String constructor throws.
            char[] result = new char[input.length * 2];

            // Get the opts for deciphering
            int[] opts = roundKeys;
            Throwable error;
            decode: {
                if (opts != null) {
                    int length = opts.length;
                    int[] transformed = new int[length];
                    for (int index = 0; index < length; index++) {
                        int key = opts[index];
                        int value;
                        try {
                            Object[] args = {key};
                            // The worker method is looked up by id on every entry. On a miss it is
                            // loaded with a one-int signature. Its Integer result becomes the
                            // transformed key.
                            Object method = ReflectionCache.get(-1598523820);
                            if (method == null) {
                                method = ReflectionCache.load(30 - Color.green(0),
                                        (char) (432 - TextUtils.getCapsMode("", 0, 0)),
                                        58366 - ImageFormat.getBitsPerPixel(0), 159580397, false, "i",
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Any failure, including the reflective call's wrapper exception,
                            // leaves the labelled block and reaches the shared handler after it.
                            error = thrown;
                            break decode;
                        }
                        transformed[index] = value;
                    }
                    int counter = decodeCounter + 67;
                    decodeCounterAlt = counter % 128;
                    int parity = counter % 2;
                    opts = transformed;
                }

                // Allocate the buffer for the round keys
                int size = opts.length;
                // Both passes start from roundKeys, so size equals source.length and the arraycopy
                // below copies the whole array.
                int[] keys = new int[size];

                // Get the round keys
                int[] source = roundKeys;
                if (source != null) {
                    int counter = decodeCounterAlt + 77;
                    decodeCounter = counter % 128;
                    int parity = counter % 2;
                    int length = source.length;
                    int[] transformed = new int[length];
                    for (int index = 0; index < length; index++) {
                        int key = source[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.get(-1598523820);
                            if (method == null) {
                                int start = TextUtils.lastIndexOf("", '0') + 31;
                                char mark = (char) (432 - View.resolveSizeAndState(0, 0, 0));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ReflectionCache.load(start, mark,
                                        58368 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        159580397, false, "i", new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        transformed[index] = value;
                    }
                    source = transformed;
                }

                System.arraycopy(source, 0, keys, 0, size);

                // Decipher input block by block
                reader.offset = 0;
                // Each iteration consumes two ints from input. reader.offset is advanced by the
                // reflective call at the end of the block, not by this loop. An odd-length input
                // makes input[offset + 1] go out of bounds, and that error is rethrown.
                blocks: while (true) {
                    if (reader.offset < input.length) {

                        // Get two blocks from input
                        chars[0] = (char) (input[reader.offset] >> 16);
                        chars[1] = (char) input[reader.offset];
                        chars[2] = (char) (input[reader.offset + 1] >> 16);
                        chars[3] = (char) input[reader.offset + 1];

                        // Get left and right parts from blocks
                        reader.left = (chars[0] << 16) + chars[1];
                        reader.right = (chars[2] << 16) + chars[3];

                        // Reverse the round keys
                        BlockState.reverse(keys);

                        // Rounds
                        for (int r = 0; r < 16; r++) {
                            reader.left ^= keys[r];
                            int h = BlockState.scramble(reader.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = reader;
                                args[2] = reader;
                                args[1] = h;
                                args[0] = reader;
                                Object method = ReflectionCache.get(-120989766);
                                if (method == null) {
                                    int start = 31 - Color.blue(0);
                                    char mark = (char) View.combineMeasuredStates(0, 0);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ReflectionCache.load(start, mark,
                                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 61046,
                                            1374855427, false, "o",
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            reader.left = reader.right;
                            reader.right = value;
                        }

                        // Swap left and right parts
                        int swap = reader.left;
                        reader.left = reader.right;
                        reader.right = swap;

                        // Apply the last two keys
                        reader.right ^= keys[16];
                        reader.left ^= keys[17];

                        int w = reader.left;
                        int l = reader.right;

                        // The unsigned shift splits each half back into two chars, so each block
                        // produces four chars.
                        chars[0] = (char) (reader.left >>> 16);
                        chars[1] = (char) reader.left;
                        chars[2] = (char) (reader.right >>> 16);
                        chars[3] = (char) reader.right;

                        // Reverse the round keys back
                        BlockState.reverse(keys);

                        // Assign result
                        result[reader.offset * 2] = chars[0];
                        result[reader.offset * 2 + 1] = chars[1];
                        result[reader.offset * 2 + 2] = chars[2];
                        result[reader.offset * 2 + 3] = chars[3];

                        // Pass to the next blocks
                        try {
                            // The reflective call receives the reader twice and advances it.
                            // continue then re-tests the new offset against input.length.
                            Object[] args = new Object[2];
                            args[1] = reader;
                            args[0] = reader;
                            Object method = ReflectionCache.get(-1409211687);
                            if (method == null) {
                                int start = View.getDefaultSize(0, 0) + 34;
                                char mark = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 57011);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ReflectionCache.load(start, mark,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 13388, 87708768, false, "n", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }

                    // Assign result to output parameter
                    output[0] = new String(result, 0, shift);
                    return;
                }
            }
            // Reflective invoke wraps the worker's exception in an InvocationTargetException.
            // Throwing the cause exposes the underlying error instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Routed through the generic helper so checked throwables leave without a throws
            // clause.
            throw internalErrorRethrow(thrown);
        }
    }

    // Decodes a string through the character table and stores it in output[0]
    private static void decodeString(int shiftLeft, String key, String inputStr, int[] extendedCipher, Object[] output) {
        try {
            Object source = inputStr;
            int zero = 2 % 2;
            if (inputStr != null) {
                int counter = decodeCounter + 71;
                decodeCounterAlt = counter % 128;
                int parity = counter % 2;
                // ISO-8859-1 maps each char to one byte. Java bytes are signed, so any char above
                // 127 becomes a negative value when it is later used in an index sum.
                source = inputStr.getBytes("ISO-8859-1");
            }
            byte[] input = (byte[]) source;

            // key may be null. The key-driven branch below would then fail on keyChars.length, and
            // that error is rethrown through the shared handler.
            char[] keyChars = key != null ? key.toCharArray() : null;

            char[] result;
            char[] characterTable;
            int str;
            int index;

            CharCursor cursor = new CharCursor();

            // Get the decoding table
            characterTable = charTable;
            Throwable error;
            decode: {
                if (characterTable != null) {
                    int counter = decodeCounterAlt + 89;
                    decodeCounter = counter % 128;
                    int parity = counter % 2;
                    int length = characterTable.length;
                    char[] transformed = new char[length];
                    for (int position = 0; position < length; position++) {
                        char c = characterTable[position];
                        char value;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.get(-1981849739);
                            if (method == null) {
                                int start = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16;
                                char mark = (char) View.getDefaultSize(0, 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ReflectionCache.load(start, mark,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 21583,
                                        551823820, false, "D", new Class[]{int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        transformed[position] = value;
                    }
                    characterTable = transformed;
                }

                // Calc the value subtracted from each decoded character
                index = seedKey;
                try {
                    Object[] args = {index};
                    Object method = ReflectionCache.get(117886230);
                    str = (Integer) ((Method) (method == null
                            ? ReflectionCache.load(TextUtils.indexOf("", "") + 31,
                            (char) (KeyEvent.normalizeMetaState(0) + 36133),
                            58666 - (android.os.Process.getThreadPriority(0) + 20 >> 6), -1371685969, false, "z",
                            new Class[]{int.class}) : method)).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }

                // Both flags start true and this class never assigns them, so decoding runs over
                // the input bytes here. If inputStr was null, input is null too and input.length
                // throws.
                if (sdkMode) {

                    // Decode from end to start
                    cursor.length = input.length;
                    result = new char[cursor.length];
                    cursor.position = 0;
                    while (cursor.position < cursor.length) {

                        // Decode input to result
                        result[cursor.position] = (char) (characterTable[input[cursor.length - 1 - cursor.position] + shiftLeft] - str);

                        // Advance the cursor
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.get(-824884092);
                            if (method == null) {
                                method = ReflectionCache.load(24 - (ViewConfiguration.getTapTimeout() >> 16),
                                        (char) (23555 - (ViewConfiguration.getTapTimeout() >> 16)),
                                        78119 - TextUtils.getOffsetAfter("", 0), 1743663677, false, "F",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                    }

                    // Assign result
                    output[0] = new String(result);
                    return;
                }

                // Decodes the key's characters back to front. Here shiftLeft is subtracted from
                // each char before indexing, rather than added as in the byte path.
                if (altMode) {
                    int counter = decodeCounterAlt + 115;
                    decodeCounter = counter % 128;
                    int parity = counter % 2;

                    // Decode from end to start
                    cursor.length = keyChars.length;
                    result = new char[cursor.length];
                    cursor.position = 0;
                    while (cursor.position < cursor.length) {

                        // Decode input to result
                        result[cursor.position] = (char) (characterTable[keyChars[cursor.length - 1 - cursor.position] - shiftLeft] - str);

                        // Advance the cursor
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.get(-824884092);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                method = ReflectionCache.load(24 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (char) (View.combineMeasuredStates(0, 0) + 23555),
                                        78119 - Color.argb(0, 0, 0, 0), 1743663677, false, "F",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                    }

                    // Assign result
                    output[0] = new String(result);
                    return;
                }

                // Set proper size for result buffer
                cursor.length = extendedCipher.length;
                result = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    int counter = decodeCounterAlt + 111;
                    decodeCounter = counter % 128;
                    int next;
                    if (counter % 2 != 0) {
                        result[cursor.position] = (char) (characterTable[extendedCipher[cursor.length / cursor.position] * shiftLeft] * str);
                        next = cursor.position;
                    } else {

                        // Decode symbols from cypher text
                        result[cursor.position] = (char) (characterTable[extendedCipher[cursor.length - 1 - cursor.position] - shiftLeft] - str);
                        next = cursor.position + 1;
                    }
                    cursor.position = next;
                }

                // Assign result
                output[0] = new String(result);
                return;
            }
            // Same unwrapping as in decodeBlocks, so the caller sees the worker's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw internalErrorRethrow(thrown);
        }
    }

    /**
     * handle and execute alternate writes between these two counters, each computed mod 128 from
     * the other.
     */
    private static int counterA;
    private static int counterB;

    private static final int tableKey;

    private final static byte[] stringTable;

    /**
     * Holds the raw table. decodeString reads it but builds a transformed copy and never writes
     * back.
     */
    private static char charTable[];

    private static int seedKey;

    private static int roundKeys[];

    /**
     * Together these flags choose between the three branches of decodeString.
     */
    private static boolean altMode = true;
    private static boolean sdkMode = true;

    /** Runs first in the static initialiser; nothing is prepared ahead, the tables and keys are set after it. */
    private static void invokePartial() {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException internalErrorRethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged. Declaring a
        // RuntimeException return lets callers write throw before the call, but the method never
        // returns normally.
        throw (T) thrown;
    }
}
