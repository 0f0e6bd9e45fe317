package com.s.handlers;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.message.Message;

/**
 * Handles one kind of message in a state.
 */
public interface EventHandler {

    void handle(Message message, StateMachineHost host, Callback callback);
}
