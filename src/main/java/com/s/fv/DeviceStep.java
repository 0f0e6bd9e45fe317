package com.s.fv;

import com.s.tasks.NameCache;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.response.ResponseBuilder;

/**
 * Base step that builds a device message and passes the outcome of its task to the subclass.
 */
public abstract class DeviceStep implements com.s.flow.Step {

    private Integer id;
    public final com.s.engine.Processor processor;
    private com.s.context.ConnectionContext connectionContext;
    public com.s.store.DataStore reader;
    public NameCache log = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    public DeviceStep(com.s.engine.Processor reader, Integer id) {
        this.processor = reader;
        this.id = id;
    }

    @Override
    public void process(com.s.message.Message connectBuild,
                           com.s.engine.StepContext reader,
                           com.s.callback.StepCallback callback) {
        this.reader = (com.s.store.DataStore) processor.store();
        this.connectionContext = (com.s.context.ConnectionContext) reader;
        com.s.store.RecordTable billingParent = ((com.s.store.DataStore) processor.store()).terminalTable();
        TerminalBase termDetails = billingParent.get(id);

        try {
            com.s.message.Message terminalBuild = createBuild(termDetails);
            new com.s.task.TaskObserver(terminalBuild.content()) {

                @Override
                public final void onFailure() {
                    // Handle error
                    Exception exception = ((com.s.message.ErrorContent) terminalBuild.content()).error;
                    NameCache taskLog = DeviceStep.this.log;
                    callback.onError(connectBuild, exception);
                }

                @Override
                public final void onSuccess() {
                    // Handle success
                    DeviceStep.this.deliver(terminalBuild.content());
                }

                @Override
                public final void onFinish() {
                    // Handle finish
                    DeviceStep.this.finish(callback);
                }

            };
        } catch (Exception e) {
            callback.onError(connectBuild, e);
        }
    }

    protected final void sendError(ProfileRegistry errorFlag) {
        com.s.key.MessageKey key = this.connectionContext.keys.responseKey();
        com.s.message.Message builder;
        if (com.s.builder.Builders.registry.containsKey(key)) {
             builder = ((ResponseBuilder) com.s.builder.Builders.registry.get(key)).buildConnectionResponse(
                    connectionContext.keys.connectionResultKey(), errorFlag, false);
        } else {
            throw new SecurityException(
                    "Security Incident : Failed to build ProcessMessageBuilder.");
        }
        processor.send(builder);
    }

    protected final com.s.message.Message buildMessage(com.s.key.MessageKey IdOption, TerminalBase recordOption) {
        com.s.key.MessageKey key =  connectionContext.keys.requestKey();
        com.s.message.Message builder = null;
        if (com.s.builder.Builders.registry.containsKey(key)) {
            builder = ((RequestBuilder)
                    com.s.builder.Builders.registry.get(key)).build(
                    IdOption,
                    recordOption);
        } else {
            throw new SecurityException(
                    "Security Incident : Failed to build ProcessMessageBuilder.");
        }
        return builder;
    }

    protected abstract com.s.message.Message createBuild(TerminalBase details) throws InterruptedException;

    protected abstract void deliver(com.s.message.MessageContent task);

    protected abstract void finish(com.s.callback.StepCallback callback);
}
