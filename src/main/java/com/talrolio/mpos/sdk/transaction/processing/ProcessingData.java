package com.talrolio.mpos.sdk.transaction.processing;

/** The state of one transaction that the kernel's steps read and fill in. */
public class ProcessingData {
    /** Whether the card's data storage is used in this transaction. */
    public boolean comes;
}
