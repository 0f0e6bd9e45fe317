package com.s.gb;

import com.s.builder.BuilderRegistry;
import com.s.data.DataMessageTemplate;
import com.s.emv.ProfileRegistry;
import com.s.message.MessageAssembler;
import com.s.fa.DataObjectHolder;
import com.s.payload.StatusPayload;
import com.s.gs.ReaderSession;
import com.s.session.ResultBuilder;
import com.s.state.FlowCommand;
import com.s.state.TransactionAction;

public final class StatusResponseHandler implements com.s.handler.ResponseHandler {
    private com.s.flow.FlowController controller;
    private com.s.context.StepEnvironment environment;
    private final ReaderSession readerSession;

    public StatusResponseHandler(com.s.flow.FlowController controller, com.s.context.StepEnvironment environment) {
        this.controller = controller;
        this.environment = environment;
        this.readerSession = ((com.s.session.SessionHolder) controller.sessionHolder()).session;
    }

    @Override
    public final void process(com.s.message.ProcessMessage message, com.s.flow.FlowData flowData, com.s.listener.StateListener listener) {
        com.s.transaction.TransactionData data = (com.s.transaction.TransactionData) flowData;
        // An end request wins over the status payload, which is then never read. The flag and
        // pending data are cleared before the builder lookup, so they stay cleared even if this
        // throws.
        if (data.endRequested) {
            data.endRequested = false;
            data.pendingData = null;
            com.s.protocol.MessageKey endKey = data.keys.endKey();
            if (BuilderRegistry.builders.containsKey(endKey)) {
                com.s.reply.EndMessageBuilder endBuilder = (com.s.reply.EndMessageBuilder) BuilderRegistry.builders.get(endKey);
                com.s.protocol.MessageKey messageKey = this.environment.messageKey();
                ReaderSession session = this.readerSession;
                // The action and STOP outcome are set before the result is built, so the end
                // message carries them.
                session.state.setAction(TransactionAction.END_APPLICATION);
                session.outcome.set(FlowCommand.STOP);
                ResultBuilder resultBuilder = session.resultBuilder;
                // The builder gets the session state object itself, then the command list, so the
                // result reflects the updates just made.
                resultBuilder.state = session.state;
                com.s.message.ProcessMessage endMessage = endBuilder.build(messageKey, resultBuilder.withCommands(session.commandList).build());
                this.controller.send(endMessage);
                listener.onStateChanged(data.states.afterResponse());
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // The stored data from the earlier data response is sent back in a new DataObjectHolder.
        // It may be null if nothing was stored.
        if (((StatusPayload) message.payload()).dataRequested) {
            com.s.protocol.MessageKey dataKey = this.environment.dataKey();
            if (BuilderRegistry.builders.containsKey(dataKey)) {
                DataMessageTemplate template = (DataMessageTemplate) BuilderRegistry.builders.get(dataKey);
                com.s.flow.FlowController flowController = this.controller;
                com.s.protocol.MessageKey messageKey = this.environment.messageKey();
                ProfileRegistry pendingData = data.pendingData;
                MessageAssembler assembler = new MessageAssembler();
                assembler.key = messageKey;
                assembler.messageType = template.messageType;
                // Each message gets a freshly created header from the template's source.
                assembler.header = template.headerSource.create();
                assembler.payload = new DataObjectHolder(pendingData);
                flowController.send(assembler.build());
                listener.onStateChanged(data.states.afterDataSent());
                return;
            }
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // A status with neither an end request nor a data request sends nothing and only advances
        // the state.
        listener.onStateChanged(data.states.afterResponse());
    }
}
