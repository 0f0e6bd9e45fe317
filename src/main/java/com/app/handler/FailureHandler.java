/*
 * Reports a generic PROCESSING_ERROR to the listener for every handled message, without reading
 * the message, before the base handler completes the callbacks and advances the process.
 */
package com.app.handler;

import com.s.message.Message;
import com.s.context.TransactionContext;
import com.app.result.TransactionError;
import com.s.tasks.NameCache;
import com.app.terminal.TerminalCallbacks;

public final class FailureHandler extends AbstractHandler {

    public FailureHandler(
        TransactionContext holder) {
        super(holder);
    }


    @Override
    protected final void onCompleted(
        Message context,
        TerminalCallbacks callback) {
        NameCache state = handlerState;

        callback.listener.onError(TransactionError.PROCESSING_ERROR);

        NameCache stateAfter = handlerState;
        NameCache stateAtEnd = handlerState;
    }
}
