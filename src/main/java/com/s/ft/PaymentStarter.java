/*
 * Starts a payment by sending GET_PROCESSING_OPTIONS, built from a value already held in the
 * working data store, and then reports the started state to the listener.
 */
package com.s.ft;

import com.galvevik.emv.ApduCommand;
import com.s.data.ByteValue;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.addressing.Address;
import com.s.callback.Callback;
import com.zaldanix.base.RequestState;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.s.message.Message;
import com.s.start.StartStep;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.tasks.NameCache;

public final class PaymentStarter extends StartStep {

    private WorkflowRequest request;
    private final NameCache logger;
    private TagStore sessions;

    public PaymentStarter(TransactionContext host) {
        super(host);
        this.logger = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        this.sessions = ((DataStores) provider.getData()).workingStore();
    }

    @Override
    public final void handle(Message result, StateMachineHost config, Callback listener) {
        this.request = (WorkflowRequest) config;
        // This is the same key that PaymentTransaction.handleResponse writes into the working
        // store. Its bytes are validated and then wrapped under 131 as the command's only profile
        // entry.
        ByteValue candidates = sessions.find(Integer.valueOf(14647569)).value();
        candidates.validate();
        ProfileRegistry cardParams = new ProfileRegistry();
        cardParams.add(ProfileFactory.of(131, candidates.bytes()));
        ApduCommand command = ApduCommand.GET_PROCESSING_OPTIONS;
        Address commandId = request.identifiers.first();
        RequestState kernelRequest = request;
        // The command carries the first identifier and the request id, and the started state is
        // reported only after sending.
        sendCommand(command, commandId, kernelRequest, kernelRequest.request.getId(), cardParams);
        listener.onState(request.states.started());
    }
}
