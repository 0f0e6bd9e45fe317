package com.s.handler;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.reader.Transceiver;

/** Hands a message to each of its handlers in turn. */
public final class CompositeHandler implements EventHandler {

    private final EventHandler[] handlers;

    public CompositeHandler(Transceiver transceiver, EventHandler... handlers) {
        this.handlers = handlers;
    }

    @Override
    public void handle(Message message, StateMachineHost host, Callback callback) {
        for (EventHandler handler : handlers) {
            handler.handle(message, host, callback);
        }
    }
}
