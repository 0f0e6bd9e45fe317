/*
 * Runs one card command step. handle stores the request and listener before delegating, and
 * createBuild builds the outgoing message through the factory registered for the request's message
 * type. handleResponse saves the card's reply bytes in the working store under 14647569 and
 * advances the listener to the card-read state.
 */
package com.s.ft;

import com.s.callback.Callback;
import com.s.util.Bytes;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.message.Message;
import com.zaldanix.command.CommandStep;
import com.s.message.Outcome;
import com.s.fa.SdkInitializer;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.tasks.NameCache;
import com.s.registry.Registry;

public final class PaymentTransaction extends CommandStep {

    private final NameCache nameCache;
    private WorkflowRequest request;
    private Callback listener;

    public PaymentTransaction(TransactionContext host) {
        super(host, 40760);
        nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    }

    @Override
    public final void handle(Message result, StateMachineHost request, Callback txListener) {
        this.request = (WorkflowRequest) request;
        // Both fields must be set before super.handle, because onTimeout and handleResponse read
        // them.
        this.listener = txListener;
        super.handle(result, request, txListener);
    }

    @Override
    public final void onTimeout(Callback terminal) {
        // A timeout is handled as an empty reply: the working store gets an empty value and the
        // stored listener moves to card-read. Only then does the terminal callback receive the
        // timeout state.
        handleResponse(new SdkInitializer(Bytes.wrap(new byte[0])));
        terminal.proceed(request.states.timeout());
    }

    @Override
    public final Message createBuild(TerminalBase profile) throws InterruptedException {
        return Registry.factoryFor(request.request.getMessageType()).createWithProfile(request.request.getId(), buildCommand(profile));
    }

    @Override
    public final void handleResponse(Outcome reportCardReadResult) {
        SdkInitializer traceEvent = (SdkInitializer) reportCardReadResult;
        Bytes transactionEvent = traceEvent.billingService;
        stores().workingStore().put(ProfileFactory.create(14647569, transactionEvent.getBytes()));
        transactionEvent.toHex();
        listener.proceed(request.states.cardRead());
    }
}
