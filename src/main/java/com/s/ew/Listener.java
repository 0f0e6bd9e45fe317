package com.s.ew;

/** A part that holds transaction data and drops it when the transaction is over. */
public interface Listener {
    void release();
}
