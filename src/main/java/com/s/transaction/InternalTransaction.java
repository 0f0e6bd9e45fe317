package com.s.transaction;

/**
 * A transaction as the SDK runs it; the one handed to the user's callbacks.
 */
public interface InternalTransaction {
}
