/*
 * Base for steps that read one record from the terminal store by the id given at construction, ask
 * the subclass to build a message from it, and observe that message's task. The observer routes
 * failure to callback.onError with the task's exception, success to deliver, and finish to finish.
 * Subclasses call buildMessage for a request from the factory registered under the request key,
 * and sendError to send a connection response with an error outcome. Both need handle() to have
 * set the transaction context first.
 */
package com.s.fv;

import com.s.tasks.NameCache;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.response.ResponseBuilder;

/**
 * Base step that builds a device message and passes the outcome of its task to the subclass.
 */
public abstract class DeviceStep implements com.s.handlers.EventHandler {

    /**
     * Key into the terminal store; a missing record is passed to createBuild as null.
     */
    private Integer id;
    public final com.s.session.SessionContext processor;
    private com.s.transaction.TransactionData connectionContext;
    public com.zaldanix.data.DataStores reader;
    public NameCache log = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    public DeviceStep(com.s.session.SessionContext reader, Integer id) {
        this.processor = reader;
        this.id = id;
    }

    @Override
    public void handle(com.s.message.Message connectBuild,
                           com.s.bus.StateMachineHost reader,
                           com.s.callback.Callback callback) {
        this.reader = processor.getDataStores();
        // The host must be a TransactionData; it is kept for sendError and buildMessage.
        this.connectionContext = (com.s.transaction.TransactionData) reader;
        com.zaldanix.data.TagStore billingParent = processor.getDataStores().terminalStore();
        TerminalBase termDetails = billingParent.get(id);

        try {
            com.s.message.Message terminalBuild = createBuild(termDetails);
            // The observer is not kept; its callbacks close over terminalBuild, connectBuild and
            // callback.
            new com.s.task.TaskObserver(terminalBuild.content()) {

                @Override
                public final void onFailure() {
                    // Handle error
                    Exception exception = ((com.s.message.ExceptionOutcome) terminalBuild.content()).exception;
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
            // Failures while building, including InterruptedException from createBuild, go to the
            // callback with the original message.
            callback.onError(connectBuild, e);
        }
    }

    protected final void sendError(ProfileRegistry errorFlag) {
        com.s.addressing.Address key = this.connectionContext.keys.responseKey();
        com.s.message.Message builder;
        // Without a registered response builder nothing is sent; the step throws instead.
        if (com.s.registry.Registry.handlers.containsKey(key)) {
             builder = ((ResponseBuilder) com.s.registry.Registry.handlers.get(key)).buildConnectionResponse(
                    connectionContext.keys.connectionResultKey(), errorFlag, false);
        } else {
            throw new SecurityException(
                    "Security Incident : Failed to build ProcessMessageBuilder.");
        }
        processor.send(builder);
    }

    protected final com.s.message.Message buildMessage(com.s.addressing.Address IdOption, TerminalBase recordOption) {
        com.s.addressing.Address key =  connectionContext.keys.requestKey();
        com.s.message.Message builder = null;
        if (com.s.registry.Registry.handlers.containsKey(key)) {
            builder = ((com.s.process.MessageFactory)
                    com.s.registry.Registry.handlers.get(key)).build(
                    IdOption,
                    recordOption);
        } else {
            throw new SecurityException(
                    "Security Incident : Failed to build ProcessMessageBuilder.");
        }
        return builder;
    }

    protected abstract com.s.message.Message createBuild(TerminalBase details) throws InterruptedException;

    protected abstract void deliver(com.s.message.Outcome task);

    /**
     * Receives the callback so the subclass decides how the flow continues.
     */
    protected abstract void finish(com.s.callback.Callback callback);
}
