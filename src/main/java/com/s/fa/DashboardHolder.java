/*
 * Wraps a FieldRecord and, on trace, hex-encodes its six fields from first to sixth.
 */
package com.s.fa;

import com.s.tasks.NameCache;
import com.s.record.FieldRecord;
import com.s.util.Bytes;

public final class DashboardHolder extends TraceEvent {
    public FieldRecord record;

    public DashboardHolder(FieldRecord record) {
        this.record = record;
    }

    @Override
    public final void trace() {
        // There is no null guard, so record must be non-null when trace runs.
        NameCache cache = nameCache;
        Bytes.wrap(record.getFirstField()).toHex();
        Bytes.wrap(record.getSecondField()).toHex();
        Bytes.wrap(record.getThirdField()).toHex();
        Bytes.wrap(record.getFourthField()).toHex();
        Bytes.wrap(record.getFifthField()).toHex();
        Bytes.wrap(record.getSixthField()).toHex();
    }
}
