package com.s.routing;

import com.s.addressing.Address;
import com.s.message.Message;

/**
 * A party that the router delivers messages to, found by its address.
 */
public interface Endpoint {

    void receive(Message message);

    Address getAddress();

    Address getLocalAddress();

    Policy getPolicy();
}
