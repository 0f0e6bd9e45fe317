package com.s.event;

import com.s.addressing.Address;

/** The messages a kernel's states handle: the start of a transaction, its processing, and those every state takes. */
public final class KernelEvents {
    private final Address startEvent;
    private final Address processEvent;
    private final Address commonEvent;

    public KernelEvents(Address startEvent, Address processEvent, Address commonEvent) {
        this.startEvent = startEvent;
        this.processEvent = processEvent;
        this.commonEvent = commonEvent;
    }

    public Address getStartEvent() {
        return startEvent;
    }

    public Address getProcessEvent() {
        return processEvent;
    }

    public Address getCommonEvent() {
        return commonEvent;
    }
}
