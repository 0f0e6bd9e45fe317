package com.zaldanix.flow;

import com.s.message.Message;
import com.zaldanix.data.DataStores;

/** The transaction a kernel handler works on; its data are the transaction's DataStores. */
public interface TransactionContext {
    Object getData();

    /** Sends message to its recipient, through the router the transaction's data stores carry. */
    default void dispatch(Message message) {
        ((DataStores) getData()).router.route(message);
    }
}
