package com.s.kernel;

import java.util.Arrays;

public final class KernelBuilder extends com.s.base.ChannelBuilder {
    public KernelBuilder(com.s.config.Config config, com.s.activity.TransactionActivity activity, com.s.action.KernelFactory factory, com.s.gg.TerminalAction adapter, com.s.config.EmvLogOnDemandPresenter emvLogOnDemandPresentera) {
        super(config, activity.getParent(), new KernelContext(activity, factory, new KernelStates(), adapter), Arrays.asList(activity.getIdentifier()), emvLogOnDemandPresentera);
    }

    @Override
    public final com.s.state.StateMachine createChannel() {
        KernelContext kernelContext = (KernelContext) context;
        com.s.state.StateMachine channel = new com.s.state.BasicStateMachine(kernelContext, new com.s.identity.Identifier(com.s.identity.IdGenerator.nextId(), "Emv Transaction Kernel"));
        com.s.state.State casState = new com.s.state.State(kernelContext.states.getCasStateId());
        casState.addHandler(kernelContext.events.getCasEvent(), new com.s.handler.CasHandler(config));
        com.s.detect.CardDetectService cardDetectService = new com.s.detect.CardDetectService(kernelContext, getEnvironment(), config);
        com.s.gk.TransactionHandler2 transactionHandler = new com.s.gk.TransactionHandler2(config, cardDetectService);
        casState.addHandler(kernelContext.events.getTransactionEvent(), transactionHandler);
        channel.setInitialState(casState);
        com.s.state.State pinState = new com.s.state.State(kernelContext.states.getPinStateId());
        com.s.handler.PinHandler cancelable = new com.s.handler.PinHandler(config);
        com.s.sync.Monitor pinMonitorBefore = pinState.monitor;
        pinState.handler = cancelable;
        com.s.sync.Monitor pinMonitorAfter = pinState.monitor;
        channel.addState(pinState);
        com.s.state.State transitionState = new com.s.state.State(kernelContext.states.getTransitionStateId());
        com.s.gk.SdkHandler impl = new com.s.gk.SdkHandler(config);
        com.s.sync.Monitor transitionMonitorBefore = transitionState.monitor;
        transitionState.handler = impl;
        com.s.sync.Monitor transitionMonitorAfter = transitionState.monitor;
        channel.addState(transitionState);
        com.s.state.State voidTransactionState = new com.s.state.State(kernelContext.states.getVoidTransactionStateId());
        com.s.handler.VoidTransactionHandler impl2 = new com.s.handler.VoidTransactionHandler(config);
        com.s.sync.Monitor voidMonitorBefore = voidTransactionState.monitor;
        voidTransactionState.handler = impl2;
        com.s.sync.Monitor voidMonitorAfter = voidTransactionState.monitor;
        channel.addState(voidTransactionState);
        channel.addState(new com.s.common.CommonState(config, kernelContext, getEnvironment()));
        channel.addEntryTransition(kernelContext.states.getCasStateId(), kernelContext.states.getPinStateId());
        channel.addTransition(kernelContext.states.getPinStateId(), kernelContext.states.getTransitionStateId());
        channel.addTransition(kernelContext.states.getTransitionStateId(), kernelContext.states.getCasStateId());
        channel.addTransition(kernelContext.states.getTransitionStateId(), kernelContext.states.getVoidTransactionStateId());
        channel.addTransition(kernelContext.states.getTransitionStateId(), kernelContext.states.getCasStateId());
        channel.addTransition(kernelContext.states.getVoidTransactionStateId(), kernelContext.states.getCasStateId());
        return channel;
    }

    @Override
    public final com.s.callback.Callback getCallback() {
        KernelContext kernelContext = (KernelContext) context;
        return kernelContext.callback;
    }
}
