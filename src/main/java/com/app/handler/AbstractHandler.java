package com.app.handler;

import com.app.callback.HandlerCallback;
import com.app.context.TransactionContext;
import com.s.fa.DataObjectHolder;
import com.app.flow.Dispatcher;
import com.app.process.TransactionProcess;
import com.app.state.StateHandler;
import com.app.step.Handler;
import com.app.terminal.TerminalCallbacks;
import com.app.tracking.StateTracker;

/**
 * The type Abstract handler.
 */
public abstract class AbstractHandler implements Handler {
    /**
     * The state handle.
     */
    protected StateHandler handlerState;
    /**
     * The Data object holder.
     */
    protected DataObjectHolder dataObjectHolder;

    /**
     * Instantiates a new Abstract handler.
     *
     * @param holder the data object holder
     */
    public AbstractHandler(DataObjectHolder holder) {
        this.handlerState = StateTracker.create(this);
        this.dataObjectHolder = holder;
    }

    @Override
    public final void handle(
        TransactionContext context,
        Dispatcher dispatcher,
        HandlerCallback callback) {
        final TerminalCallbacks holder
            = (TerminalCallbacks) dispatcher;

        onCompleted(context, holder);

        holder.completion.complete();

        ((TransactionProcess) dataObjectHolder.getProcess()).finishStep();
        ((TransactionProcess) dataObjectHolder.getProcess()).proceed();
    }

    /**
     * On completed.
     *
     * @param context  the transaction context
     * @param callback the terminal callbacks
     */
    protected abstract void onCompleted(
        TransactionContext context,
        TerminalCallbacks callback);
}
