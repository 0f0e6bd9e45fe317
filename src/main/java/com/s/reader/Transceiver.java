package com.s.reader;

import com.s.config.Config;
import com.s.flow.TransactionRouter;
import com.s.message.Message;

/**
 * What a kernel is built on: the router and transaction of its Config, which its handlers reach as their
 * TransactionRouter (the data stores are the transaction's data; card data go out as the transaction dispatches).
 */
public interface Transceiver extends Config, TransactionRouter {

    @Override
    default Object getDataStores() {
        return getData();
    }

    @Override
    default void sendCardData(Message message) {
        dispatch(message);
    }
}
