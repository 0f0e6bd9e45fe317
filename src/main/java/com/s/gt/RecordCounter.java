package com.s.gt;

/** The count of records read from the card so far in this transaction. */
public interface RecordCounter {
    int getRecordCount();
}
