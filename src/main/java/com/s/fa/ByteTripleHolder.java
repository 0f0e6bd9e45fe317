/*
 * Holds three byte arrays and, on trace, hex-encodes them in order: first, second, third.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.util.Bytes;

public final class ByteTripleHolder extends TraceEvent {
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;

    public ByteTripleHolder(byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes) {
        // The arrays are stored as given; no copy is made here.
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.thirdBytes = thirdBytes;
    }

    @Override
    public final void trace() {
        NameCache cache = nameCache;
        Bytes.wrap(firstBytes).toHex();
        Bytes.wrap(secondBytes).toHex();
        Bytes.wrap(thirdBytes).toHex();
    }
}
