package com.s.fa;

import com.s.tasks.NameCache;
import com.s.record.FieldRecord;
import com.s.util.ValueFormatter;

public final class DashboardHolder extends TraceEvent {
    public FieldRecord record;

    public DashboardHolder(FieldRecord record) {
        this.record = record;
    }

    @Override
    public final void trace() {
        // Formats all six fields in order. There is no null check, so a null record throws
        // NullPointerException.
        NameCache cache = nameCache;
        ValueFormatter.ofBytes(record.getFirstField()).format();
        ValueFormatter.ofBytes(record.getSecondField()).format();
        ValueFormatter.ofBytes(record.getThirdField()).format();
        ValueFormatter.ofBytes(record.getFourthField()).format();
        ValueFormatter.ofBytes(record.getFifthField()).format();
        ValueFormatter.ofBytes(record.getSixthField()).format();
    }
}
