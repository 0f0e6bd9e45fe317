/*
 * Produces the four state addresses used by the kernel's state machine. The constructor builds
 * each name string with decodeString from static tables and parameters. Each of the eight calls
 * gets arguments made from a constant plus the result of an Android framework call on empty or
 * zero input. The last four strings become Address objects, each with a new id from
 * IdGenerator.nextId(). The getters return those addresses and also step two static counters
 * modulo 128.
 */
package com.s.kernel;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.DecodeContext;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

public final class KernelStates {
    /**
     * These static values are shared by every decodeString call: sdkOffset sets the base length,
     * keyBase offsets table positions, and charBase offsets the first character.
     */
    private static int sdkOffset = 58;
    private static int keyBase = 736240566;
    private static int toggleState = 1;
    private static short[] shortTable;
    private static int flowCounter;
    private static int charBase = -710512747;
    /**
     * decodeString reads byteTable while it is non-null and falls back to shortTable only when
     * byteTable is null.
     */
    private static byte[] byteTable = {};

    private final String casStateName;
    private final String transitionStateName;
    private final String pinStateName;
    private final String voidTransactionStateName;

    private Address casStateId;
    private Address transitionStateId;
    private Address pinStateId;
    private Address voidTransactionStateId;

    public KernelStates() {
        // Obtain strings via decodeString and intern them
        int seed = TextUtils.lastIndexOf("", '0') - 736240565;
        float minVolume = AudioTrack.getMinVolume();
        int key = 710512820 + (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1));
        int addend = TextUtils.indexOf("", '0', 0, 0) - 53;
        byte mask = (byte) (android.os.Process.myPid() >> 22);
        short shift = (short) (Color.alpha(0) + 55);
        // decodeString returns nothing, so a one-slot array carries its result back to the caller.
        Object[] out = new Object[1];
        decodeString(seed, key, addend, mask, shift, out);
        casStateName = ((String) out[0]).intern();

        int seed2 = TextUtils.indexOf("", "", 0) - 736240563;
        int key2 = 710512814 - TextUtils.indexOf("", "");
        int addend2 = Gravity.getAbsoluteGravity(0, 0) - 45;
        byte mask2 = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short shift2 = (short) (42 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)));
        Object[] out2 = new Object[1];
        decodeString(seed2, key2, addend2, mask2, shift2, out2);
        transitionStateName = ((String) out2[0]).intern();

        int seed3 = (ViewConfiguration.getLongPressTimeout() >> 16) - 736240551;
        int key3 = View.MeasureSpec.makeMeasureSpec(0, 0) + 710512827;
        int addend3 = -38 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        byte mask3 = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        short shift3 = (short) (-33 - (ViewConfiguration.getScrollBarSize() >> 8));
        Object[] out3 = new Object[1];
        decodeString(seed3, key3, addend3, mask3, shift3, out3);
        pinStateName = ((String) out3[0]).intern();

        int seed4 = View.resolveSize(0, 0) - 736240532;
        float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int key4 = 710512831 - (fraction2 > 0.0F ? 1 : (fraction2 == 0.0F ? 0 : -1));
        float fraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int addend4 = (fraction3 > 0.0F ? 1 : (fraction3 == 0.0F ? 0 : -1)) - 34;
        byte mask4 = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
        short shift4 = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23);
        Object[] out4 = new Object[1];
        decodeString(seed4, key4, addend4, mask4, shift4, out4);
        voidTransactionStateName = ((String) out4[0]).intern();

        int seed5 = -736240567 - TextUtils.indexOf("", '0', 0, 0);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int key5 = 710512821 - (zoomTimeout < 0L ? -1 : (zoomTimeout == 0L ? 0 : 1));
        int addend5 = -54 - TextUtils.getOffsetAfter("", 0);
        byte mask5 = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
        short shift5 = (short) (TextUtils.indexOf("", '0', 0, 0) + 56);
        Object[] out5 = new Object[1];
        decodeString(seed5, key5, addend5, mask5, shift5, out5);
        String casName = ((String) out5[0]).intern();
        // Each address pairs a decoded name with a new id from IdGenerator.nextId(), so the id
        // depends on how many ids were handed out before this constructor ran.
        casStateId = new Address(IdGenerator.nextId(), casName);

        int seed6 = -736240563 - Color.blue(0);
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int key6 = (childPosition < 0L ? -1 : (childPosition == 0L ? 0 : 1)) + 710512815;
        int addend6 = Color.red(0) - 45;
        long zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        byte mask6 = (byte) (1 - (zoomTimeout2 < 0L ? -1 : (zoomTimeout2 == 0L ? 0 : 1)));
        short shift6 = (short) (MotionEvent.axisFromString("") + 43);
        Object[] out6 = new Object[1];
        decodeString(seed6, key6, addend6, mask6, shift6, out6);
        String transitionName = ((String) out6[0]).intern();
        transitionStateId = new Address(IdGenerator.nextId(), transitionName);

        float pointLength = PointF.length(0.0F, 0.0F);
        int seed7 = -736240551 - (pointLength > 0.0F ? 1 : (pointLength == 0.0F ? 0 : -1));
        int key7 = TextUtils.getOffsetBefore("", 0) + 710512827;
        int addend7 = -39 - TextUtils.lastIndexOf("", '0', 0);
        byte mask7 = (byte) TextUtils.indexOf("", "", 0, 0);
        short shift7 = (short) (TextUtils.indexOf("", '0') - 32);
        Object[] out7 = new Object[1];
        decodeString(seed7, key7, addend7, mask7, shift7, out7);
        String pinName = ((String) out7[0]).intern();
        pinStateId = new Address(IdGenerator.nextId(), pinName);

        int seed8 = MotionEvent.axisFromString("") - 736240531;
        int key8 = (ViewConfiguration.getScrollBarSize() >> 8) + 710512831;
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        int addend8 = -34 - (groupPosition < 0L ? -1 : (groupPosition == 0L ? 0 : 1));
        byte mask8 = (byte) Color.alpha(0);
        short shift8 = (short) (View.MeasureSpec.getMode(0) + 23);
        Object[] out8 = new Object[1];
        decodeString(seed8, key8, addend8, mask8, shift8, out8);
        String voidTransactionName = ((String) out8[0]).intern();
        voidTransactionStateId = new Address(IdGenerator.nextId(), voidTransactionName);
    }

    /**
     * This returns casStateId. toggleState ends at (flowCounter + 29) % 128, so the first write of
     * (flowCounter + 85) % 128 is overwritten. For example, flowCounter 0 gives 85 and then 29.
     */
    public final Address getCasStateId() {
        int zero = 2 % 2;
        int base = flowCounter;
        int sum = base + 85;
        toggleState = sum % 128;
        int parity = sum % 2;
        Address ret = casStateId;
        int sum2 = base + 29;
        toggleState = sum2 % 128;
        int parity2 = sum2 % 2;
        return ret;
    }

    /**
     * flowCounter becomes (toggleState + 71) % 128 and toggleState becomes (that + 85) % 128. For
     * example, the initial toggleState 1 gives 72 and then 157 % 128 = 29. With those values, 72
     * is even and 157 is odd, so neither parity branch is taken.
     */
    public final Address getTransitionStateId() {
        int zero = 2 % 2;
        int sum = toggleState + 71;
        int next = sum % 128;
        flowCounter = next;
        if (sum % 2 != 0) {
            throw null;
        }
        Address ret = transitionStateId;
        next += 85;
        toggleState = next % 128;
        if (next % 2 == 0) {
            ((KernelStates) null).baseHashCode();
            throw null;
        }
        return ret;
    }

    /**
     * flowCounter becomes (toggleState + 113) % 128 and toggleState becomes that plus 1, modulo
     * 128. For example, toggleState 1 gives flowCounter 114 and toggleState 115. Because 115 is
     * odd, the branch is skipped.
     */
    public final Address getPinStateId() {
        int zero = 2 % 2;
        int sum = toggleState + 113;
        int next = flowCounter = sum % 128;
        int parity = sum % 2;
        Address ret = pinStateId;
        int sum2 = next + 1;
        toggleState = sum2 % 128;
        if (sum2 % 2 == 0) {
            int k = 1 / 0;
        }
        return ret;
    }

    /**
     * toggleState becomes (flowCounter + 95) % 128, then flowCounter becomes (toggleState + 47) %
     * 128. For example, flowCounter 0 gives 95 and then 142 % 128 = 14.
     */
    public final Address getVoidTransactionStateId() {
        int zero = 2 % 2;
        int sum = flowCounter + 95;
        int next = toggleState = sum % 128;
        int parity = sum % 2;
        Address ret = voidTransactionStateId;
        int sum2 = next + 47;
        flowCounter = sum2 % 128;
        int parity2 = sum2 % 2;
        return ret;
    }

    // Rebuilds a string as running sums of masked table entries, read backwards from the seed position
    private static void decodeString(int seed, int key, int addend, byte mask, short shift, Object[] out) {
        String result;
        // The position, current and previous characters, and loop count live in static
        // DecodeContext fields. Holding DecodeContext.lock keeps concurrent decodes from
        // overwriting each other's working state.
        synchronized (DecodeContext.lock) {
            StringBuilder sb = new StringBuilder();
            int limit = sdkOffset;
            // The output length is sdkOffset plus addend. Only a sum of exactly -1 makes the
            // length come from the table entry at keyBase + seed instead.
            int len = limit + addend;
            boolean canUseFast = len == -1;
            if (canUseFast) {
                byte[] tbl = byteTable;
                if (tbl != null) {
                    len = (byte) (tbl[keyBase + seed] + limit);
                } else {
                    len = (short) (shortTable[keyBase + seed] + limit);
                }
            }
            // A zero or negative length skips the loop entirely and yields an empty string.
            if (len > 0) {
                // The start position is seed + len - 2 + keyBase, plus one more when the length
                // was read from the table. It decreases after every read, so the table is walked
                // backwards.
                DecodeContext.position = seed + len - 2 + keyBase + (canUseFast ? 1 : 0);
                // The first character comes only from key + charBase, with no table read, so a
                // length of 1 yields that single character.
                DecodeContext.current = (char) (key + charBase);
                sb.append(DecodeContext.current);
                DecodeContext.previous = DecodeContext.current;
                for (DecodeContext.count = 1; DecodeContext.count < len; DecodeContext.count++) {
                    byte[] tbl2 = byteTable;
                    if (tbl2 != null) {
                        int idx = DecodeContext.position--;
                        byte val = tbl2[idx];
                        // Each later character is the previous one plus ((entry + shift) narrowed
                        // to a byte) XOR mask, and the char cast wraps modulo 65536. For example,
                        // previous 100, entry 3, shift 2 and mask 0 give 105.
                        int adj = (byte) (val + shift) ^ mask;
                        int base2 = DecodeContext.previous;
                        DecodeContext.current = (char) (base2 + adj);
                        sb.append(DecodeContext.current);
                        DecodeContext.previous = DecodeContext.current;
                    } else {
                        int idx = DecodeContext.position--;
                        short val2 = shortTable[idx];
                        // The short-table path follows the same running-sum rule, but it narrows
                        // entry + shift to a short instead of a byte.
                        int adj = (short) (val2 + shift) ^ mask;
                        int base2 = DecodeContext.previous;
                        DecodeContext.current = (char) (base2 + adj);
                        sb.append(DecodeContext.current);
                        DecodeContext.previous = DecodeContext.current;
                    }
                }
            }
            result = sb.toString();
        }
        // The string is fixed before the lock is released, and only the caller's array slot is
        // written outside it.
        out[0] = result;
    }

    /**
     * KernelStates declares no superclass, so this returns Object's hashCode for the instance.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
