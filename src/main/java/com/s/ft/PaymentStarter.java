package com.s.ft;

import com.s.commands.Command;
import com.s.data.ByteValue;
import com.s.engine.Request;
import com.s.engine.StepHost;
import com.s.ids.Identifier;
import com.s.listener.WorkflowListener;
import com.s.requests.KernelRequest;
import com.s.response.SessionHolder;
import com.s.response.TagStore;
import com.s.results.StepResult;
import com.s.start.StartStep;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.tasks.NameCache;

public final class PaymentStarter extends StartStep {

    private WorkflowRequest request;
    private final NameCache logger;
    private TagStore sessions;

    public PaymentStarter(StepHost host) {
        super(host);
        this.logger = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        this.sessions = ((SessionHolder) provider.current()).store();
    }

    @Override
    public final void start(StepResult result, Request config, WorkflowListener listener) {
        this.request = (WorkflowRequest) config;
        ByteValue candidates = sessions.find(Integer.valueOf(14647569)).value();
        candidates.validate();
        ProfileRegistry cardParams = new ProfileRegistry();
        cardParams.add(ProfileFactory.of(131, candidates.bytes()));
        Command command = Command.GET_PROCESSING_OPTIONS;
        Identifier commandId = request.identifiers.commandId();
        KernelRequest kernelRequest = request;
        sendCommand(command, commandId, kernelRequest, kernelRequest.terminal.settings(), cardParams);
        listener.onState(request.states.started());
    }
}
