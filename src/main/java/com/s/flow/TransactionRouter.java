package com.s.flow;

import com.s.message.Message;

/** What a kernel's handlers run against: the kernel's data stores and the way out for the messages they build. */
public interface TransactionRouter {
    Object getDataStores();

    /** Sends the message (an outcome or the card data) to its recipient. */
    void sendCardData(Message message);
}
