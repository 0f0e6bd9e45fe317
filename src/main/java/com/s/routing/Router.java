package com.s.routing;

import com.s.addressing.Address;
import com.s.message.Message;

/**
 * Routes messages to the endpoints registered with it.
 */
public interface Router {

    void start();

    void register(Endpoint endpoint);

    void route(Message message);

    Message sendAndWait(Message message) throws InterruptedException;

    void subscribe(Address group, Address local);

    Server getServer();

    void addAlias(Address local, Address distant);
}
