package com.s.session;

import com.s.message.Message;
import com.s.routing.Router;

/**
 * The context a kernel's card reader runs in: the reader session's data stores and the router
 * that the messages it builds go out through.
 */
public class SessionContext {

    private final com.s.gs.SessionContext dataStores;
    private final Router router;

    public SessionContext(com.s.gs.SessionContext dataStores, Router router) {
        this.dataStores = dataStores;
        this.router = router;
    }

    public com.s.gs.SessionContext getDataStores() {
        return dataStores;
    }

    public void send(Message message) {
        router.route(message);
    }
}
