package com.s.transaction;

import com.s.cert.PublicKey;
import com.s.config.KernelConfig;
import com.s.core.KernelData;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.event.KernelEvents;
import com.s.event.RoutingTable;
import com.s.result.TransactionResult;

import java.util.Collections;
import java.util.List;

public final class TransactionData extends KernelData {
    public TransactionResult result;
    public PublicKey acquirerScheme;
    public StateNames states;
    public PublicKey issuerScheme;
    public List<TerminalBase> terminals;
    public boolean online;
    public KernelEvents cardInfo;
    RoutingTable tables;

    public TransactionData(KernelConfig config, KernelEvents events, StateNames stateNames, RoutingTable routingTable) {
        super(config);
        cardInfo = events;
        this.states = stateNames;
        tables = routingTable;
        terminals = Collections.emptyList();
    }

    // The data exchange with the terminal (com/s/gb): the data its last DATA response gave, and the data the kernel's request carries on.
    public ProfileRegistry pendingData;
    public ProfileRegistry request;

    // The kernel's data stores (card, terminal and working data, with its reader session) that its checks (com/s/gq) read; its start state (com/s/select SelectionHandler) gives them, the transceiver's.
    public com.zaldanix.data.DataStores stores;

    public com.zaldanix.data.DataStores getContext() {
        return stores;
    }

    // The keys its message builders are registered under, the tags the terminal asked for, and whether it asked to end the transaction.
    public com.s.context.StepEnvironment keys;
    public int[] requestedTags = new int[0];
    public boolean endRequested;

    // A byte of the transaction's data that its suppliers hand out (com/s/fu: SessionTerminal$5); none until the host sets it.
    public Byte record;
}
