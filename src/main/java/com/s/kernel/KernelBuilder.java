/*
 * Assembles a transaction-kernel state machine. The constructor wraps the activity, factory and
 * adapter in a KernelContext that owns a new KernelStates. createChannel reads that context's
 * state addresses and events to build four handler-backed states and a shared CommonState, then
 * links them with transitions. getCallback exposes the callback that the same context holds. Both
 * methods cast the inherited context back to KernelContext, so they depend on the constructor
 * having supplied one.
 */
package com.s.kernel;

import java.util.Arrays;

public final class KernelBuilder extends com.s.base.ChannelBuilder {
    public KernelBuilder(com.s.config.Config config, com.s.activity.TransactionActivity activity, com.s.action.KernelFactory factory, com.s.gg.TerminalAction adapter, com.s.routing.Policy emvLogOnDemandPresentera) {
        // The superclass receives the activity's parent rather than the activity itself, and the
        // activity identifier wrapped in a one-element list.
        super(config, activity.getParent(), new KernelContext(activity, factory, new KernelStates(), adapter), Arrays.asList(activity.getIdentifier()), emvLogOnDemandPresentera);
    }

    @Override
    public final com.s.statemachine.StateMachine createChannel() {
        KernelContext kernelContext = (KernelContext) context;
        com.s.statemachine.StateMachine channel = new com.s.statemachine.DefaultStateMachine(kernelContext, new com.s.addressing.Address(com.s.addressing.IdGenerator.nextId(), "Emv Transaction Kernel"));
        // The CAS state is the only one given per-event handlers, one for the CAS event and one
        // for the transaction event. It is installed with setState, while every later state goes
        // through addState.
        com.s.ha.StateContext casState = new com.s.ha.StateContext(kernelContext.states.getCasStateId());
        casState.addHandler(kernelContext.events.getCasEvent(), new com.s.gk.AipHandler(config));
        com.s.detect.CardDetectService cardDetectService = new com.s.detect.CardDetectService(kernelContext, getEnvironment(), config);
        // The card-detect service shares the kernel context and environment, so the transaction
        // handler works against the same state ids and events as the channel.
        com.s.gk.TransactionHandler2 transactionHandler = new com.s.gk.TransactionHandler2(config, cardDetectService);
        casState.addHandler(kernelContext.events.getTransactionEvent(), transactionHandler);
        channel.setState(casState);
        com.s.ha.StateContext pinState = new com.s.ha.StateContext(kernelContext.states.getPinStateId());
        com.s.gk.ProcessingRestrictionsHandler cancelable = new com.s.gk.ProcessingRestrictionsHandler(config);
        com.s.tasks.NameCache pinMonitorBefore = pinState.tracker;
        // The PIN, transition and void states each take a single handler assigned directly to the
        // field, not handlers keyed by event.
        pinState.handler = cancelable;
        com.s.tasks.NameCache pinMonitorAfter = pinState.tracker;
        channel.addState(pinState);
        com.s.ha.StateContext transitionState = new com.s.ha.StateContext(kernelContext.states.getTransitionStateId());
        com.s.gk.SdkHandler impl = new com.s.gk.SdkHandler(config);
        com.s.tasks.NameCache transitionMonitorBefore = transitionState.tracker;
        transitionState.handler = impl;
        com.s.tasks.NameCache transitionMonitorAfter = transitionState.tracker;
        channel.addState(transitionState);
        com.s.ha.StateContext voidTransactionState = new com.s.ha.StateContext(kernelContext.states.getVoidTransactionStateId());
        com.s.gk.CryptoChecksHandler impl2 = new com.s.gk.CryptoChecksHandler(config);
        com.s.tasks.NameCache voidMonitorBefore = voidTransactionState.tracker;
        voidTransactionState.handler = impl2;
        com.s.tasks.NameCache voidMonitorAfter = voidTransactionState.tracker;
        channel.addState(voidTransactionState);
        channel.addState(new com.s.common.CommonState(config, kernelContext, getEnvironment()));
        // An entry transition from CAS into PIN is declared first. After that, PIN leads to
        // transition, transition leads back to CAS or on to void, and void returns to CAS.
        channel.addEntryTransition(kernelContext.states.getCasStateId(), kernelContext.states.getPinStateId());
        channel.addTransition(kernelContext.states.getPinStateId(), kernelContext.states.getTransitionStateId());
        channel.addTransition(kernelContext.states.getTransitionStateId(), kernelContext.states.getCasStateId());
        channel.addTransition(kernelContext.states.getTransitionStateId(), kernelContext.states.getVoidTransactionStateId());
        channel.addTransition(kernelContext.states.getTransitionStateId(), kernelContext.states.getCasStateId());
        channel.addTransition(kernelContext.states.getVoidTransactionStateId(), kernelContext.states.getCasStateId());
        return channel;
    }

    @Override
    public final com.s.fg.BillingRouterBase getCallback() {
        KernelContext kernelContext = (KernelContext) context;
        // This returns the callback field of the context passed in the constructor, so it comes
        // from the KernelContext built there.
        return kernelContext.callback;
    }
}
