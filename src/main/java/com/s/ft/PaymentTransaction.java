package com.s.ft;

import com.s.codes.EventKind;
import com.s.data.ByteValue;
import com.s.engine.Request;
import com.s.engine.StepHost;
import com.s.listener.WorkflowListener;
import com.s.read.CardReadStep;
import com.s.results.CardResult;
import com.s.results.StepResult;
import com.s.fa.SdkInitializer;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.tasks.NameCache;

public final class PaymentTransaction extends CardReadStep {

    private final NameCache nameCache;
    private WorkflowRequest request;
    private WorkflowListener listener;

    public PaymentTransaction(StepHost host) {
        super(host, 40760);
        nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    }

    @Override
    public final void start(StepResult result, Request request, WorkflowListener txListener) {
        this.request = (WorkflowRequest) request;
        this.listener = txListener;
        super.start(result, request, txListener);
    }

    @Override
    public final void onTimeout(WorkflowListener terminal) {
        processResult(context.events.eventFor(EventKind.TIME_OUT));
        terminal.onState(request.states.timeout());
    }

    @Override
    public final StepResult createBuild(TerminalBase profile) throws InterruptedException {
        return resultFactory.create(buildRequest(request.terminal.settings(), profile));
    }

    @Override
    public final void processResult(CardResult reportCardReadResult) {
        SdkInitializer traceEvent = (SdkInitializer) reportCardReadResult;
        ByteValue transactionEvent = traceEvent.record;
        context.dataStore().put(ProfileFactory.of(14647569, transactionEvent.bytes()));
        transactionEvent.validate();
        listener.onState(request.states.cardRead());
    }
}
