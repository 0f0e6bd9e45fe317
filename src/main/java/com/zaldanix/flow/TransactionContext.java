package com.zaldanix.flow;

/** The transaction a kernel handler works on; its data are the transaction's DataStores. */
public interface TransactionContext {
    Object getData();
}
