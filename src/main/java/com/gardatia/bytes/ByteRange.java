/*
 * Copies part of a byte array. When the bounds are unusable it returns a zero-filled array of the
 * requested width instead of throwing.
 */
package com.gardatia.bytes;

import com.gardatia.registry.SetupRegistry;

import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

public final class ByteRange {
    /** Copies the range, or returns a zero-filled array of the fallback size when the range is invalid. */
    private static byte[] copyRangeOrEmpty(byte[] source, int from, int to, int fallbackSize) {
        Object result;
        try {
            result = ArraysKt.copyOfRange(source, from, to);
        } catch (RuntimeException failure) {
            result = null;
        }
        // Reached when the copy threw, for example because to exceeds the source length or from is
        // greater than to.
        if (result == null) {
            SetupRegistry.Companion registry = SetupRegistry.instance;
            Object[] logArgs = {from, to, source};
            result = new byte[fallbackSize];
        }
        return (byte[]) result;
    }

    public final byte[] copyRange(byte[] source, int from, int to) {
        // The fallback width is to minus from, clamped at zero: 2..10 on a 4-byte array gives
        // eight zero bytes, and 5..2 gives an empty array.
        return copyRangeOrEmpty(source, from, to, RangesKt.coerceAtLeast(to - from, 0));
    }
}
