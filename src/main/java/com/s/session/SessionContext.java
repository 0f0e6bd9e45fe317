package com.s.session;

import com.s.message.Message;
import com.s.routing.Router;
import com.zaldanix.data.DataStores;

/**
 * The context a kernel's card reader runs in: the kernel's data stores (card, terminal and working data, with the reader session) and the router
 * that the messages it builds go out through.
 */
public class SessionContext implements com.s.flow.TransactionRouter {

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
}
