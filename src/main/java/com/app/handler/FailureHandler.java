package com.app.handler;

import com.app.context.TransactionContext;
import com.s.fa.DataObjectHolder;
import com.app.result.TransactionError;
import com.app.state.StateHandler;
import com.app.terminal.TerminalCallbacks;

public final class FailureHandler extends AbstractHandler {

    public FailureHandler(
        DataObjectHolder holder) {
        super(holder);
    }


    @Override
    protected final void onCompleted(
        TransactionContext context,
        TerminalCallbacks callback) {
        StateHandler state = handlerState;

        callback.listener.onError(TransactionError.PROCESSING_ERROR);

        StateHandler stateAfter = handlerState;
        StateHandler stateAtEnd = handlerState;
    }
}
