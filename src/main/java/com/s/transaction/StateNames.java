/*
 * Holds the three addresses a kernel's state machine keys its states by, or, in the five-argument
 * form, the five addresses later states move to. The no-argument constructor builds three texts
 * and three names through decodeString, which maps character pairs through a static table and a
 * fixed XOR while holding a shared lock. The three address getters also step two static counters
 * that decide whether the secondary and tertiary getters return or throw.
 */
package com.s.transaction;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.DigraphContext;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

public final class StateNames {
    private final String text1;
    private final String text2;
    private final String text3;
    private Address primary;
    private Address secondary;
    private Address tertiary;
    /**
     * Grid width for decodeString: each character value splits into row value / delimiter and
     * column value % delimiter.
     */
    private static char delimiter = 0x5;
    /**
     * counter and flag are static, so getter calls on every instance step the same sequence.
     */
    private static int counter = 0x0;
    private static int flag = 0x1;
    /**
     * Table decodeString reads its output characters from, indexed row * delimiter + column.
     */
    private static char[] chars = new char[]{};

    /**
     * Each result comes from a length and a skew derived from Android calls; the last three
     * results become address names, each paired with a fresh IdGenerator id.
     */
    public StateNames() {
        int length1 = 3 - TextUtils.indexOf("", '0', 0, 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        byte skew1 = (byte) (81 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] result1 = new Object[1];
        decodeString(length1, skew1, "", result1);
        text1 = ((String) result1[0]).intern();
        int length2 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 27;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        byte skew2 = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 12);
        Object[] result2 = new Object[1];
        decodeString(length2, skew2,
                "",
                result2);
        text2 = ((String) result2[0]).intern();
        int length3 = -16777185 - Color.rgb(0, 0, 0);
        byte skew3 = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 24);
        Object[] result3 = new Object[1];
        decodeString(length3, skew3,
                "",
                result3);
        text3 = ((String) result3[0]).intern();
        int length4 = TextUtils.getTrimmedLength("") + 4;
        byte skew4 = (byte) (View.resolveSizeAndState(0, 0, 0) + 80);
        Object[] result4 = new Object[1];
        decodeString(length4, skew4, "", result4);
        String primaryName = ((String) result4[0]).intern();
        primary = new Address(IdGenerator.nextId(), primaryName);
        int length5 = 26 - TextUtils.indexOf("", '0');
        byte skew5 = (byte) (-16777203 - Color.rgb(0, 0, 0));
        Object[] result5 = new Object[1];
        decodeString(length5, skew5,
                "",
                result5);
        String secondaryName = ((String) result5[0]).intern();
        secondary = new Address(IdGenerator.nextId(), secondaryName);
        int length6 = ExpandableListView.getPackedPositionChild(0L) + 32;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        byte skew6 = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 23);
        Object[] result6 = new Object[1];
        decodeString(length6, skew6,
                "",
                result6);
        String tertiaryName = ((String) result6[0]).intern();
        tertiary = new Address(IdGenerator.nextId(), tertiaryName);
    }

    /**
     * Returns primary whatever the counters hold. From counter 0: next 111, flag 111, following
     * 172, counter 44.
     */
    public final Address getPrimary() {
        int unused = 2 % 2;
        int next = counter + 111;
        int current = flag = next % 128;
        int parity = next % 2;
        Address b = primary;
        int following = current + 61;
        counter = following % 128;
        int followingParity = following % 2;
        return b;
    }

    /**
     * Throws a NullPointerException when following is odd. From counter 0: next 65, flag 65,
     * following 168, even, so secondary is returned and counter becomes 40.
     */
    public final Address getSecondary() {
        int unused = 2 % 2;
        int next = counter + 65;
        int current = flag = next % 128;
        int parity = next % 2;
        Address b = secondary;
        int following = current + 103;
        counter = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
        return b;
    }

    /**
     * Starts from flag rather than counter and throws a NullPointerException when following is
     * even. From flag 1: next 22, counter 22, following 65, odd, so tertiary is returned and flag
     * becomes 65.
     */
    public final Address getTertiary() {
        int unused = 2 % 2;
        int next = flag + 21;
        int current = counter = next % 128;
        int parity = next % 2;
        Address b = tertiary;
        int following = current + 43;
        flag = following % 128;
        if (following % 2 == 0) {
            ((StateNames) null).superHashCode();
            throw null;
        }
        return b;
    }

    /**
     * Decodes an obfuscated string of the given length into result[0].
     */
    private static void decodeString(int len, byte skew, String encoded, final Object[] result) {
        final char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        String r = null;
        // DigraphContext holds the loop's scratch values in static fields, so the lock keeps
        // concurrent calls from overwriting each other's index, rows and columns.
        synchronized (DigraphContext.lock) {
            char[] b = chars;
            int delim = delimiter;
            char[] out = new char[len];
            int i;
            // An odd length leaves the last character unpaired; it is only shifted down by skew,
            // and the pair loop stops before it.
            if (len % 2 != 0) {
                i = len - 1;
                out[i] = (char) (encodedChars[i] - skew);
            } else {
                i = len;
            }
            if (i > 1) {
                DigraphContext.index = 0;
                for (; DigraphContext.index < i; DigraphContext.index += 2) {
                    DigraphContext.first = encodedChars[DigraphContext.index];
                    DigraphContext.second = encodedChars[DigraphContext.index + 1];
                    // Identical pairs skip the table and are only shifted down by skew.
                    if (DigraphContext.first == DigraphContext.second) {
                        out[DigraphContext.index] = (char) (DigraphContext.first - skew);
                        out[DigraphContext.index + 1] = (char) (DigraphContext.second - skew);
                    } else {
                        DigraphContext.firstRow = DigraphContext.first / delim;
                        DigraphContext.firstColumn = DigraphContext.first % delim;
                        DigraphContext.secondRow = DigraphContext.second / delim;
                        DigraphContext.secondColumn = DigraphContext.second % delim;
                        // Same column: both rows move up one, wrapping; with width 5, row 0
                        // becomes row 4.
                        if (DigraphContext.firstColumn == DigraphContext.secondColumn) {
                            DigraphContext.firstRow = (DigraphContext.firstRow + delim - 1) % delim;
                            DigraphContext.secondRow = (DigraphContext.secondRow + delim - 1) % delim;
                            int one = DigraphContext.firstRow * delim + DigraphContext.firstColumn;
                            int two = DigraphContext.secondRow * delim + DigraphContext.secondColumn;
                            out[DigraphContext.index] = b[one];
                            out[DigraphContext.index + 1] = b[two];
                        } else {
                            if (DigraphContext.firstRow == DigraphContext.secondRow) {
                                // Same row: both columns move left one, wrapping the same way.
                                DigraphContext.firstColumn = (DigraphContext.firstColumn + delim - 1) % delim;
                                DigraphContext.secondColumn = (DigraphContext.secondColumn + delim - 1) % delim;
                                int one = DigraphContext.firstRow * delim + DigraphContext.firstColumn;
                                int two = DigraphContext.secondRow * delim + DigraphContext.secondColumn;
                                out[DigraphContext.index] = b[one];
                                out[DigraphContext.index + 1] = b[two];
                            } else {
                                // Otherwise each character takes the other's column and keeps its
                                // own row: rows 1 and 3 with columns 2 and 0 give cells 1*5+0 and
                                // 3*5+2.
                                int one = DigraphContext.firstRow * delim + DigraphContext.secondColumn;
                                int two = DigraphContext.secondRow * delim + DigraphContext.firstColumn;
                                out[DigraphContext.index] = b[one];
                                out[DigraphContext.index + 1] = b[two];
                            }
                        }
                    }
                }
            }
            // Every character, including the skew-shifted ones, is then XORed with the same
            // constant.
            for (i = 0; i < len; ++i) {
                out[i] ^= 0x359a;
            }
            r = new String(out);
        }
        // Written after the lock is released, since only this call's local string is stored.
        result[0] = r;
    }

    /**
     * Returns Object's hash code for this instance, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    // The states the data exchange with the terminal (com/s/gb) moves the kernel on to, as the kernel that runs it names them.
    private Address afterTerminalData;
    private Address afterCheckout;
    private Address afterOnboarding;
    private Address afterResponse;
    private Address afterDataSent;

    /**
     * Leaves the three texts null and primary, secondary and tertiary unset, so their getters
     * return null for instances built here.
     */
    public StateNames(Address afterTerminalData, Address afterCheckout, Address afterOnboarding, Address afterResponse, Address afterDataSent) {
        text1 = null;
        text2 = null;
        text3 = null;
        this.afterTerminalData = afterTerminalData;
        this.afterCheckout = afterCheckout;
        this.afterOnboarding = afterOnboarding;
        this.afterResponse = afterResponse;
        this.afterDataSent = afterDataSent;
    }

    /**
     * Each accessor returns the address given to the five-argument constructor, or null after the
     * no-argument one.
     */
    public final Address afterTerminalData() {
        return afterTerminalData;
    }

    public final Address afterCheckout() {
        return afterCheckout;
    }

    public final Address afterOnboarding() {
        return afterOnboarding;
    }

    public final Address afterResponse() {
        return afterResponse;
    }

    public final Address afterDataSent() {
        return afterDataSent;
    }
}
