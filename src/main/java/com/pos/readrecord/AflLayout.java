package com.pos.readrecord;

/**
 * How the AFL (tag 94) lays out its entries: four bytes each, the SFI in the top five bits of the
 * first, then the first record, the last record and the number of records for offline data
 * authentication.
 */
public final class AflLayout {
    public final int entryLength = 4;
    public final int lowMask = 0xF8;
    public final int lowFlags = 0x04;
    public final int firstRecordOffset = 1;
    public final int lastRecordOffset = 2;
    public final int sfiShift = 3;
    public final int odaRecordsOffset = 3;
}
