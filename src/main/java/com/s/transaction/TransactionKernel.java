/*
 * Builds a kernel whose data carries a fresh StateNames and whose state machine has three states
 * keyed by its addresses: card selection, a transaction flow step, and processing with
 * verification. createStateMachine wires handlers to events from the configured events and links
 * the states. getRouter exposes the routing table held in the data.
 */
package com.s.transaction;

import com.s.fg.BillingRouterBase;
import com.s.config.KernelConfig;
import com.s.core.Kernel;
import com.s.crypto.CryptogramBuilder;
import com.sdk.channel.SecureMessenger;
import com.s.event.KernelEvents;
import com.s.event.RoutingTable;
import com.s.handler.CompositeHandler;
import com.s.handler.PinHandler;
import com.s.handler.ProcessingHandler;
import com.s.fn.TransactionFlowHandler;
import com.s.handler.VerificationHandler;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.tasks.NameCache;
import com.s.gd.MessageSender;
import com.s.routing.Policy;
import com.s.reader.Transceiver;
import com.s.hf.ResponseHandler;
import com.s.select.SelectionHandler;
import com.s.statemachine.DefaultStateMachine;
import com.s.ha.StateContext;
import com.s.statemachine.StateMachine;

import java.util.Arrays;

public final class TransactionKernel extends Kernel {

    /**
     * new StateNames() runs the no-argument constructor, so the three state addresses exist before
     * createStateMachine reads them; the three configured ids go in as a list in that order.
     */
    public TransactionKernel(Transceiver transceiver, KernelConfig config, KernelEvents events,
                   RoutingTable tables, Policy listener) {
        super(transceiver, config.getKernelType(), new TransactionData(config, events, new StateNames(), tables)
                , Arrays.asList(config.getPrimaryId(), config.getSecondaryId(), config.getTertiaryId()),
                listener);
    }

    @Override
    public final StateMachine createStateMachine() {
        // The cast holds because the constructor always passes a TransactionData.
        TransactionData transList = (TransactionData) data;
        StateMachine chip = new DefaultStateMachine(transList, new Address(IdGenerator.nextId()));
        // Primary state: the start event goes to selection and the common event to response
        // handling.
        StateContext pbocInitState = new StateContext(transList.states.getPrimary());
        pbocInitState.addHandler(transList.cardInfo.getStartEvent(), new SelectionHandler(transceiver));
        pbocInitState.addHandler(transList.cardInfo.getCommonEvent(), new ResponseHandler());
        StateMachine initialChip = chip.startWith(pbocInitState);
        // The tertiary state takes a single handler set directly rather than one per event.
        StateContext appSelectionState = new StateContext(transList.states.getTertiary());
        TransactionFlowHandler appSelectionHandler = new TransactionFlowHandler(transceiver);
        NameCache nameCache = appSelectionState.tracker;
        appSelectionState.handler = appSelectionHandler;
        NameCache nameCache2 = appSelectionState.tracker;
        StateMachine selectionChip = initialChip.then(appSelectionState);
        StateContext afState = new StateContext(transList.states.getSecondary());
        // The same PinHandler instance goes to both the processing and the verification handler.
        PinHandler pinHandler = new PinHandler(transceiver);
        // The cryptogram builder and the messenger take the same data, session and transceiver.
        CryptogramBuilder acc =
                new CryptogramBuilder(transList, getSession(), transceiver);
        SecureMessenger mac =
                new SecureMessenger(transList, getSession(), transceiver);
        afState.addHandler(transList.cardInfo.getProcessEvent(),
                new CompositeHandler(transceiver, new ProcessingHandler(transceiver,
                        transList, mac, acc, pinHandler),
                        new VerificationHandler(transceiver, pinHandler)));
        afState.addHandler(transList.cardInfo.getCommonEvent(), new ResponseHandler());

        selectionChip.then(afState);

        // Links primary to tertiary, then adds return transitions from tertiary to secondary and
        // from secondary back to primary; each getter call also steps the static counters in
        // StateNames.
        chip.addTransition(transList.states.getPrimary(), transList.states.getTertiary());
        chip.addReturnTransition(transList.states.getTertiary(), transList.states.getSecondary());
        chip.addReturnTransition(transList.states.getSecondary(), transList.states.getPrimary());
        chip.setMessageSender(new MessageSender(transceiver, transList, getSession()));
        return chip;
    }

    @Override
    public final BillingRouterBase getRouter() {
        // Returns the routing table kept in the data as the router, so RoutingTable must be a
        // BillingRouterBase.
        return ((TransactionData) data).tables;
    }
}
