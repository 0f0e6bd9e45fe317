package com.s.hf;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.handlers.EventHandler;
import com.s.message.Message;

/**
 * Takes a response that its state has no work for: the machine stays in the state it is in.
 */
public final class ResponseHandler implements EventHandler {

    @Override
    public void handle(Message message, StateMachineHost host, Callback callback) {
        callback.finish();
    }
}
