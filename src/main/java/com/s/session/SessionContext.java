package com.s.session;

import com.s.message.Message;
import com.s.routing.Router;
import com.zaldanix.data.DataStores;

/**
 * The context a kernel's card reader runs in: the kernel's data stores (card, terminal and working data, with the reader session) and the router
 * that the messages it builds go out through.
 */
public class SessionContext implements com.s.flow.TransactionRouter, com.s.engine.Processor {

    private final DataStores dataStores;
    private final Router router;

    public SessionContext(DataStores dataStores, Router router) {
        this.dataStores = dataStores;
        this.router = router;
    }

    public DataStores getDataStores() {
        return dataStores;
    }

    public void send(Message message) {
        router.route(message);
    }

    @Override
    public void sendCardData(Message message) {
        send(message);
    }

    // The contactless reader's (com/s/fv) names: the data stores, and a message whose answer it waits for (the router's sendAndWait).
    @Override
    public com.s.store.DataStore store() {
        return dataStores;
    }

    @Override
    public Message request(Message message) throws InterruptedException {
        return router.sendAndWait(message);
    }
}
