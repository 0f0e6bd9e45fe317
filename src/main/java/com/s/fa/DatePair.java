/*
 * Holds a start and an end date as byte arrays; trace hex-encodes the start date, then the end
 * date.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.util.Bytes;

public final class DatePair extends TraceEvent {
    public final byte[] startDate;
    public final byte[] endDate;

    public DatePair(byte[] startDate, byte[] endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final void trace() {
        NameCache cache = nameCache;
        Bytes.wrap(startDate).toHex();
        Bytes.wrap(endDate).toHex();
    }
}
