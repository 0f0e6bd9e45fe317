/*
 * Handles a status response, checking three cases in order: a pending end request comes first,
 * then an enabled profile status, and otherwise the flow simply advances. An end request marks the
 * shared reader session as END_APPLICATION with a STOP error and sends the built result through
 * the end factory. An enabled status forwards the pendingData profile stored by
 * DataResponseHandler through the data factory.
 */
package com.s.gb;

import com.s.registry.Registry;
import com.s.process.MessageFactory;
import com.s.emv.ProfileRegistry;
import com.s.addressing.Address;
import com.s.fa.DataObjectHolder;
import com.s.fa.ProfileStatus;
import com.s.gs.ReaderSession;
import com.s.gs.RequestBuilder;
import com.s.hk.ResponseCode;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

public final class StatusResponseHandler implements com.s.handlers.EventHandler {
    private com.s.session.SessionContext controller;
    private com.s.context.StepEnvironment environment;
    private final ReaderSession readerSession;

    public StatusResponseHandler(com.s.session.SessionContext controller, com.s.context.StepEnvironment environment) {
        this.controller = controller;
        this.environment = environment;
        this.readerSession = controller.getDataStores().session;
    }

    @Override
    public final void handle(com.s.message.Message message, com.s.bus.StateMachineHost flowData, com.s.callback.Callback listener) {
        com.s.transaction.TransactionData data = (com.s.transaction.TransactionData) flowData;
        // The flag and pendingData are cleared before the factory lookup, so they stay cleared
        // even when the lookup fails and throws.
        if (data.endRequested) {
            data.endRequested = false;
            data.pendingData = null;
            Address endKey = data.keys.endKey();
            if (Registry.handlers.containsKey(endKey)) {
                MessageFactory endBuilder = (MessageFactory) Registry.handlers.get(endKey);
                Address messageKey = this.environment.messageKey();
                ReaderSession session = this.readerSession;
                session.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
                session.errorIndication.setErrorCode(ResponseCode.STOP);
                RequestBuilder resultBuilder = session.responseBuilder;
                // The builder receives the outcome set that was updated just above, so the result
                // it builds carries END_APPLICATION and STOP together with the session's command
                // list.
                resultBuilder.outcomeParameterSet = session.outcomeParameterSet;
                com.s.message.Message endMessage = endBuilder.createWithProfile(messageKey, resultBuilder.setCommandList(session.commandList).build());
                this.controller.send(endMessage);
                listener.proceed(data.states.afterResponse());
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // For a non-end response the terminal must be a ProfileStatus. pendingData is sent as it
        // stands and is not cleared on this path.
        if (((ProfileStatus) message.getTerminal()).enabled) {
            Address dataKey = this.environment.dataKey();
            if (Registry.handlers.containsKey(dataKey)) {
                MessageFactory template = (MessageFactory) Registry.handlers.get(dataKey);
                com.s.session.SessionContext flowController = this.controller;
                Address messageKey = this.environment.messageKey();
                ProfileRegistry pendingData = data.pendingData;
                flowController.send(template.createWithProfile(messageKey, pendingData));
                listener.proceed(data.states.afterDataSent());
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // For a disabled status nothing is sent, and the flow moves to the after-response state
        // just as it does after an end.
        listener.proceed(data.states.afterResponse());
    }
}
