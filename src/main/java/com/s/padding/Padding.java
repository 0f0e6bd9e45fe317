/*
 * Pads or cuts byte data to a target length by PadMode. align picks a path by comparing sizes.
 * padBytes and trim turn the mode into a case number by reading NameDecoder.switchMap at an index
 * from a reflective Enum call, and decryptChars supplies that call's method name by rebuilding it
 * from the static chars array through methods fetched from ReflectionCache. buildKeyString derives
 * one string argument for such a lookup from keyTable, and every throwable leaves unchanged
 * through rethrow.
 */
package com.s.padding;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.buffer.ByteBlock;
import com.s.cipher.CharCursor;
import com.s.mode.PadMode;
import com.s.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Arrays;

public class Padding {
    /**
     * Byte deltas that buildKeyString adds one at a time after the first output byte; assigned by
     * initKeyTable during class setup.
     */
    private static byte[] keyTable = null;
    private static int mask = 0;
    /**
     * Source characters that decryptChars maps, slices and reorders; assigned in the static block
     * after initKeyTable.
     */
    private static char[] chars;

    static void initKeyTable() {
        keyTable = new byte[]{};
        mask = 61;
    }

    static {
        initKeyTable();
        chars = new char[]{};
    }

    // 按 mode 把数据补齐或截断到指定长度。
    public static ByteBlock align(ByteBlock block, int i, PadMode mode) {
        // A null block or mode yields an empty block from allocate(0), not null.
        if (block != null && mode != null) {
            int size = block.size();
            // On an equal size, the same instance is returned, not a copy.
            if (size == i) {
                return block;
            }
            if (size < i) {
                return ByteBlock.wrap(padBytes(block.toByteArray(), i, mode));
            }
            // Longer data is cut by trim. For example, 6 bytes with i = 4 keep 4 bytes, and which
            // 4 depends on the mode.
            return ByteBlock.copyOf(trim(block, i, mode));
        }
        return ByteBlock.allocate(0);
    }

    public static byte[] padBytes(byte[] bytes, int i, PadMode mode) {
        try {
            // Input already longer than i comes back unchanged, and input of equal length
            // continues with a gap of 0.
            if (bytes.length > i) {
                return bytes;
            }
            // Reading this field first runs NameDecoder's static setup, which fills the map.
            int[] switchMap = NameDecoder.switchMap;
            int ordinal;
            try {
                int[] layout = {};
                Object[] out = new Object[1];
                decryptChars("", true, layout, out);
                ordinal = (Integer) Enum.class.getMethod((String) out[0], null).invoke(mode, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ByteBlock bitStream;
            // A switchMap value of 1 is LEFT and 2 is RIGHT_ONES. RIGHT (3), and any constant
            // whose slot stayed 0, take the default branch.
            switch (switchMap[ordinal]) {
                case 1:
                    // The data is appended after a block allocated with the gap size, so the fill
                    // goes before the data.
                    bitStream = ByteBlock.allocate(i - bytes.length);
                    bitStream.append(bytes);
                    break;
                case 2:
                    bitStream = ByteBlock.wrap(bytes);
                    byte[] fill = new byte[(i - bytes.length)];
                    // -1 is the byte 0xFF. For example, 3 bytes padded to 5 end with two 0xFF
                    // bytes.
                    Arrays.fill(fill, (byte) -1);
                    bitStream.append(fill);
                    break;
                default:
                    bitStream = ByteBlock.wrap(bytes);
                    // A new byte array is zero-filled, so RIGHT appends zero bytes after the data.
                    bitStream.append(new byte[(i - bytes.length)]);
                    break;
            }
            return bitStream.toByteArray();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static ByteBlock trim(ByteBlock block, int i, PadMode mode) {
        try {
            int[] switchMap = NameDecoder.switchMap;
            int ordinal;
            try {
                int[] layout = {};
                Object[] out = new Object[1];
                decryptChars("", true, layout, out);
                ordinal = (Integer) Enum.class.getMethod((String) out[0], null).invoke(mode, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // LEFT keeps the tail and every other mode keeps the head. For example, size 6 with i
            // = 4 gives slice(2, 6) for LEFT and slice(0, 4) otherwise.
            switch (switchMap[ordinal]) {
                case 1:
                    return block.slice(block.size() - i, block.size());
                default:
                    return block.slice(0, i);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rebuilds a String in out[0] from chars in up to five steps: map every char through a
     * reflective method, copy a slice, run a chained per-char transform when key is non-null,
     * rotate, reverse, and subtract a shift. The steps run in that order, and reordering them
     * changes the result.
     */
    private static void decryptChars(String key, boolean reverse, int[] layout, Object[] out) {
        try {
            byte[] flags = (byte[]) (key != null ? key.getBytes("") : key);
            CharCursor state = new CharCursor();
            // The layout entries are read as offset, count, shift and rotation, so layout needs at
            // least four entries.
            int offset = layout[0];
            int count = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] source = chars;
            Throwable failure;
            failed: {
                // When chars is null, the slice below is taken straight from null.
                if (source != null) {
                    int length = source.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char ch = source[index];
                        char value;
                        try {
                            Object[] args = {(int) ch};
                            Object method = ReflectionCache.lookup(228151824);
                            if (method == null) {
                                method = ReflectionCache.resolve(24 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (char) (AndroidCharacter.getMirror('0') - 48),
                                        58064 - View.combineMeasuredStates(0, 0), -1532877655, false, "",
                                        new Class[]{int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        mapped[index] = value;
                    }
                    source = mapped;
                }
                char[] decoded = new char[count];
                // Copies count chars starting at offset, which must lie within the mapped array.
                System.arraycopy(source, offset, decoded, 0, count);
                if (flags != null) {
                    char[] buffer = new char[count];
                    state.index = 0;
                    char previous = '\0';
                    while (state.index < count) {
                        // The key bytes pick one of two methods per position, and each method gets
                        // the current char and the previously produced output char, so every
                        // output depends on the one before it.
                        if (flags[state.index] == 1) {
                            int position = state.index;
                            char current = decoded[state.index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(1336529990);
                                if (method == null) {
                                    method = ReflectionCache.resolve((android.os.Process.myPid() >> 22) + 25,
                                            (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 47916),
                                            55843 - ExpandableListView.getPackedPositionGroup(0L), -426597633, false,
                                            "", new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            buffer[position] = value;
                        } else {
                            int position = state.index;
                            char current = decoded[state.index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(-1239777537);
                                if (method == null) {
                                    int first = android.os.Process.getGidForName("") + 26;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ReflectionCache.resolve(first,
                                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39443),
                                            56110 - TextUtils.lastIndexOf("", '0', 0, 0), 522258502, false, "",
                                            new Class[]{int.class, int.class});
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            buffer[position] = value;
                        }
                        // Feeds this output into the next position, starting from '\0' at index 0.
                        previous = buffer[state.index];
                        // state.index changes only through this reflective call on state, so the
                        // while loop ends only if that call moves it forward.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.lookup(-396276898);
                            if (method == null) {
                                int first = 25 - TextUtils.getCapsMode("", 0, 0);
                                char second = (char) (9833 - ExpandableListView.getPackedPositionGroup(0L));
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int third = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1726;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectionCache.resolve(first, second, third, 1096433127, false,
                                        buildKeyString(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    decoded = buffer;
                }
                // Rotates left by rotation. For example, count 5 and rotation 2 turn abcde into
                // cdeab: buffer[2..5) goes to the front and buffer[0..2) goes to the end.
                if (rotation > 0) {
                    char[] buffer = new char[count];
                    System.arraycopy(decoded, 0, buffer, 0, count);
                    int split = count - rotation;
                    System.arraycopy(buffer, 0, decoded, split, rotation);
                    System.arraycopy(buffer, rotation, decoded, 0, split);
                }
                if (reverse) {
                    char[] buffer = new char[count];
                    state.index = 0;
                    while (state.index < count) {
                        // Reverses the chars, so the last char moves to index 0.
                        buffer[state.index] = decoded[count - state.index - 1];
                        state.index++;
                    }
                    decoded = buffer;
                }
                if (shift > 0) {
                    state.index = 0;
                    while (state.index < count) {
                        // Subtracts layout[2], which is the same value as shift. For example, with
                        // shift 3, char 100 becomes 97.
                        decoded[state.index] = (char) (decoded[state.index] - layout[2]);
                        state.index++;
                    }
                }
                out[0] = new String(decoded);
                return;
            }
            // Reached only by a break after a failed call, and unwraps the cause as the callers
            // do.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Relies on erasure in the same way as NameDecoder.rethrow, so checked throwables pass out
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Produces offset * 3 + 1 bytes. The first byte is keyId * 3 + 112, and each next byte adds
     * keyTable[index], with index starting at 4 - version * 2. The call in decryptChars passes
     * offset 0, so the loop returns after one byte and never reads keyTable.
     */
    private static String buildKeyString(int offset, int version, byte keyId) {
        byte[] table = keyTable;
        int index = 3 - version * 2;
        int value = keyId * 3 + 112;
        int last = offset * 3;
        byte[] result = new byte[last + 1];
        int position;
        // With a null table, the first byte also gets last added.
        if (table == null) {
            position = 0;
            value += last;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor makes each char from one byte, with high
                // byte 0.
                return new String(result, 0);
            }
            index++;
            position++;
            value += table[index];
        }
    }
}
