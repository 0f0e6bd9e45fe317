package com.zaldanix.base;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;

/** The host data of a kernel's state machine while it answers a request: the request. */
public class RequestState implements StateMachineHost {
    public Request request;

    /** A request to the kernel: who sent it, to be answered, and its message type. */
    public static final class Request {
        private final Address id;
        private final Address messageType;

        public Request(Address id, Address messageType) {
            this.id = id;
            this.messageType = messageType;
        }

        public Address getId() {
            return id;
        }

        public Address getMessageType() {
            return messageType;
        }
    }
}
