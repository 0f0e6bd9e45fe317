package com.sdk.outputdata;

import com.s.emv.DataRecord;
import com.s.emv.DiscretionaryData;

/** What the kernel outputs at the end of a transaction: its data record and discretionary data. */
public final class OutputData {
    public final DataRecord dataRecord = new DataRecord();
    public final DiscretionaryData discretionaryData = new DiscretionaryData();
}
