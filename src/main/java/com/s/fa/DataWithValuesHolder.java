/*
 * Holds a byte array and two ints; trace hex-encodes the array, then each int after converting it
 * with Bytes.fromInt.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.util.Bytes;

public final class DataWithValuesHolder extends TraceEvent {
    public final byte[] data;
    public final int firstValue;
    public final int secondValue;

    public DataWithValuesHolder(byte[] data, int firstValue, int secondValue) {
        this.data = data;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void trace() {
        NameCache cache = nameCache;
        Bytes.wrap(data).toHex();
        Bytes.fromInt(firstValue).toHex();
        Bytes.fromInt(secondValue).toHex();
    }
}
