package com.s.gb;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.session.SessionContext;
import com.s.tasks.NameCache;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;

/**
 * A task of the data exchange with the terminal that a kernel state runs on a message: it works on the kernel's transaction
 * data and data stores (with the reader session), sends through the kernel's router and moves the state machine on through
 * the callback it is given.
 */
public abstract class BaseTask implements EventHandler {
    protected final NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    protected final SessionContext controller;
    protected final DataStores sessionHolder;
    protected TransactionData transaction;
    protected Callback listener;

    protected BaseTask(SessionContext controller) {
        this.controller = controller;
        this.sessionHolder = controller.getDataStores();
    }

    @Override
    public final void handle(Message message, StateMachineHost host, Callback callback) {
        this.transaction = (TransactionData) host;
        this.listener = callback;
        execute();
    }

    public abstract void execute();
}
