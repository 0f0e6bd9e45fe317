package com.s.gb;

import com.s.builder.BuilderRegistry;
import com.s.tasks.NameCache;
import com.s.fa.DataObjectHolder;

public final class DataResponseHandler implements com.s.handler.ResponseHandler {
    private NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private com.s.flow.FlowController controller;
    private com.s.context.StepEnvironment environment;

    public DataResponseHandler(com.s.flow.FlowController controller, com.s.context.StepEnvironment environment) {
        this.controller = controller;
        this.environment = environment;
    }

    @Override
    public final void process(com.s.message.ProcessMessage message, com.s.flow.FlowData flowData, com.s.listener.StateListener listener) {
        com.s.transaction.TransactionData data = (com.s.transaction.TransactionData) flowData;
        // The payload is stored before the continue message is sent, so a later data request can
        // return it. A payload of another type throws ClassCastException here.
        data.pendingData = ((DataObjectHolder) message.payload()).data;
        com.s.protocol.MessageKey continueKey = this.environment.continueKey();
        // Without a registered continue builder nothing is sent and a SecurityException is thrown,
        // but pendingData has already been replaced.
        if (BuilderRegistry.builders.containsKey(continueKey)) {
            com.s.reply.ContinueMessageBuilder builder = (com.s.reply.ContinueMessageBuilder) BuilderRegistry.builders.get(continueKey);
            this.controller.send(builder.build(this.environment.messageKey(), data.request.toData()));
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
