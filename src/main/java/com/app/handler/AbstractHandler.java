package com.app.handler;

import com.s.callback.Callback;
import com.s.message.Message;
import com.s.context.TransactionContext;
import com.s.bus.StateMachineHost;
import com.app.process.TransactionProcess;
import com.s.tasks.NameCache;
import com.s.handlers.EventHandler;
import com.app.terminal.TerminalCallbacks;

/**
 * The type Abstract handler.
 */
public abstract class AbstractHandler implements EventHandler {
    /**
     * The state handle.
     */
    protected NameCache handlerState;
    /**
     * The Data object holder.
     */
    protected TransactionContext dataObjectHolder;

    /**
     * Instantiates a new Abstract handler.
     *
     * @param holder the data object holder
     */
    public AbstractHandler(TransactionContext holder) {
        this.handlerState = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        this.dataObjectHolder = holder;
    }

    @Override
    public final void handle(
        Message context,
        StateMachineHost dispatcher,
        Callback callback) {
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
        Message context,
        TerminalCallbacks callback);
}
