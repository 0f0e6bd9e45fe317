/*
 * Builds three Address values, each pairing an id from IdGenerator with a name that decode
 * assembles from static character tables, and returns them through getters that update the static
 * counters stepCount and stepMod. The static initializer fills the tables through initTables, so
 * they are set before any constructor reaches decode. decode keeps its working state in the shared
 * DecodeContext fields and holds DecodeContext.lock for the whole build, so two decode calls do
 * not interleave their use of that state.
 */
package com.s.constants;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.DecodeContext;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

public final class IdentifierConstants {

    private final Address first;
    private final Address second;
    private final Address third;

    /**
     * Each decode call gets a table position, a length, an addend, a key and a start offset. Each
     * result is interned, so equal names share one String instance.
     */
    public IdentifierConstants() {
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        int firstIndex = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) - 1343723941;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int firstLength = -5 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        short firstAddend = (short) Color.argb(0, 0, 0, 0);
        byte firstKey = (byte) (TextUtils.lastIndexOf("", '0', 0) + 1);
        int firstStart = -1845007420 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] firstOut = new Object[1];
        decode(firstIndex, firstLength, firstAddend, firstKey, firstStart, firstOut);
        String firstName = ((String) firstOut[0]).intern();
        first = new Address(IdGenerator.nextId(), firstName);
        int secondIndex = -1343723917 - View.getDefaultSize(0, 0);
        int secondLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 5;
        short secondAddend = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        byte secondKey = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int secondStart = TextUtils.lastIndexOf("", '0', 0) - 1845007415;
        Object[] secondOut = new Object[1];
        decode(secondIndex, secondLength, secondAddend, secondKey, secondStart, secondOut);
        String secondName = ((String) secondOut[0]).intern();
        second = new Address(IdGenerator.nextId(), secondName);
        int thirdIndex = -1343723892 - View.MeasureSpec.getMode(0);
        int thirdLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 5;
        short thirdAddend = (short) (ViewConfiguration.getScrollBarSize() >> 8);
        byte thirdKey = (byte) Gravity.getAbsoluteGravity(0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        int thirdStart = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 1845007416;
        Object[] thirdOut = new Object[1];
        decode(thirdIndex, thirdLength, thirdAddend, thirdKey, thirdStart, thirdOut);
        String thirdName = ((String) thirdOut[0]).intern();
        third = new Address(IdGenerator.nextId(), thirdName);
    }

    // The getters also advance the shared step counters.
    public final Address first() {
        // stepMod becomes (stepCount + 113) % 128, then stepCount becomes (stepMod + 81) % 128.
        // Starting from stepCount 61, that gives stepMod 46 and stepCount 127.
        int zero = 2 % 2;
        int next = stepCount + 113;
        int wrapped = next % 128;
        stepMod = wrapped;
        int parity = next % 2;
        Address result = first;
        if (parity != 0) {
            int trap = 10 / 0;
        }
        wrapped += 81;
        stepCount = wrapped % 128;
        if (wrapped % 2 == 0) {
            ((IdentifierConstants) null).superHashCode();
            throw null;
        }
        return result;
    }

    public final Address second() {
        int zero = 2 % 2;
        // Only stepMod changes here. It is first set from stepCount + 7 and then overwritten with
        // (stepCount + 115) % 128, so stepCount 61 leaves stepMod at 48.
        int current = stepCount;
        int next = current + 7;
        stepMod = next % 128;
        int parity = next % 2;
        Address result = second;
        int after = current + 115;
        stepMod = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public final Address third() {
        int zero = 2 % 2;
        // stepMod becomes (stepCount + 69) % 128, then stepCount becomes (stepMod + 23) % 128.
        // With stepCount 61 that gives stepMod 2 and stepCount 25.
        int next = stepCount + 69;
        int wrapped = stepMod = next % 128;
        int parity = next % 2;
        Address result = third;
        int after = wrapped + 23;
        stepCount = after % 128;
        int afterParity = after % 2;
        return result;
    }

    // Decodes an obfuscated string from the tables into outArray[0].
    private static void decode(int number, int length, short addend, byte key, int offset, Object[] outArray) {
        String result;
        synchronized (DecodeContext.lock) {
            StringBuilder builder = new StringBuilder();
            int base = lengthOffset;
            // The requested length is shifted by lengthOffset. For example, length -5 with
            // lengthOffset 4 gives -1, the one value that switches to reading the real count from
            // the table.
            int charCount = length + base;

            boolean useTable = false;
            if (charCount == -1) {
                useTable = true;
            }

            if (useTable) {
                // byteTable wins whenever it is non-null, and shortTable is read only when
                // byteTable is null. The entry at tableBase + number gets lengthOffset added a
                // second time.
                byte[] bytes = byteTable;
                if (bytes != null)
                    charCount = (byte) (bytes[tableBase + number] + base);
                else
                    charCount = (short) (shortTable[tableBase + number] + base);
            }

            // A count of zero or less skips all reading and yields an empty string.
            if (charCount > 0) {
                // Reading starts at the string's last slot and walks backward. When the count came
                // from the table, the start moves one slot further, so the count entry at
                // tableBase + number is never read as a character. For example, a table count of 3
                // reads slots +2 and +1.
                DecodeContext.index = number + charCount - 2 + tableBase + (useTable ? 1 : 0);
                DecodeContext.current = (char) (offset + charBase);
                builder.append(DecodeContext.current);
                DecodeContext.previous = DecodeContext.current;
                DecodeContext.count = 1;
                while (DecodeContext.count < charCount) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeContext.index--];
                        // Each later character is the previous one plus the entry after adding
                        // addend, narrowing to byte and XORing with key. The narrowing makes the
                        // sum wrap within the byte range before the XOR.
                        DecodeContext.current = (char) (DecodeContext.previous + ((byte) (value + addend) ^ key));
                    } else {
                        short value = shortTable[DecodeContext.index--];
                        DecodeContext.current = (char) (DecodeContext.previous + ((short) (value + addend) ^ key));
                    }
                    builder.append(DecodeContext.current);
                    DecodeContext.previous = DecodeContext.current;
                    DecodeContext.count++;
                }
            }
            result = builder.toString();
        }
        outArray[0] = result;
    }

    /**
     * Runs from the static initializer, so these values are in place before any constructor
     * reaches decode.
     */
    static void initTables() {
        tableBase = 1343723941;
        lengthOffset = 4;
        charBase = 1845007503;
        byteTable = new byte[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int lengthOffset;

    private static int tableBase;

    private static int stepMod;

    private static short[] shortTable;

    private static int charBase;

    private static byte[] byteTable;

    private static int stepCount;

    static {
        stepCount = 1;
        initTables();
        Color.argb(0, 0, 0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        MotionEvent.axisFromString("");
        AndroidCharacter.getMirror('0');
        KeyEvent.getModifierMetaStateMask();
        View.resolveSize(0, 0);
        ExpandableListView.getPackedPositionChild(0L);
        android.os.Process.getThreadPriority(0);
        android.os.Process.getGidForName("");
        SystemClock.elapsedRealtimeNanos();
        ExpandableListView.getPackedPositionForGroup(0);
        android.os.Process.getThreadPriority(0);
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getEdgeSlop();
        Color.red(0);
        // stepMod still holds its default 0 at this point, so stepCount, which was set to 1 above,
        // ends this block at 61.
        int next = stepMod + 61;
        stepCount = next % 128;
        int parity = next % 2;
    }

}
