/*
 * Handles the data response. It stores the profile carried by the incoming message in the
 * transaction's pendingData, where StatusResponseHandler and TerminalDataTask later read it. It
 * then sends a continue message built by the factory registered under the environment's continue
 * key, carrying a copy of the transaction request.
 */
package com.s.gb;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.process.MessageFactory;
import com.s.registry.Registry;
import com.s.session.SessionContext;
import com.s.tasks.NameCache;
import com.s.fa.DataObjectHolder;

public final class DataResponseHandler implements EventHandler {
    private NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private SessionContext controller;
    private com.s.context.StepEnvironment environment;

    public DataResponseHandler(SessionContext controller, com.s.context.StepEnvironment environment) {
        this.controller = controller;
        this.environment = environment;
    }

    @Override
    public final void handle(Message message, StateMachineHost flowData, Callback listener) {
        com.s.transaction.TransactionData data = (com.s.transaction.TransactionData) flowData;
        // The message terminal must be a DataObjectHolder and the flow host a TransactionData; any
        // other type fails here with ClassCastException before anything is sent.
        data.pendingData = ((DataObjectHolder) message.getTerminal()).profile;
        Address continueKey = this.environment.continueKey();
        if (Registry.handlers.containsKey(continueKey)) {
            MessageFactory builder = (MessageFactory) Registry.handlers.get(continueKey);
            // Unlike the tasks and the status handler, this handler calls no listener transition
            // after sending, so the flow state is left unchanged.
            this.controller.send(builder.createWithProfile(this.environment.messageKey(), data.request.copy()));
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
