package com.s.core;

import com.s.addressing.Address;
import com.s.base.ChannelBuilder;
import com.s.bus.StateMachineHost;
import com.s.fg.BillingRouterBase;
import com.s.reader.Transceiver;
import com.s.routing.Policy;
import com.s.routing.Server;
import com.s.statemachine.StateMachine;

import java.util.List;

/**
 * A kernel: a ChannelBuilder under the names kernels use, over its host data (data) and the Transceiver it is built on
 * (transceiver), its server (getSession), its state machine (createStateMachine) and its message factory (getRouter).
 */
public abstract class Kernel extends ChannelBuilder {

    // Set from the builder's config and context when the endpoint asks for the machine, before the machine is built.
    protected StateMachineHost data;
    protected Transceiver transceiver;

    public Kernel(Transceiver transceiver, Address address, StateMachineHost data, List<Address> groups, Policy policy) {
        super(transceiver, address, data, groups, policy);
    }

    @Override
    public final StateMachine createChannel() {
        data = context;
        transceiver = (Transceiver) config;
        return createStateMachine();
    }

    public abstract StateMachine createStateMachine();

    @Override
    public final BillingRouterBase getCallback() {
        return getRouter();
    }

    public abstract BillingRouterBase getRouter();

    protected final Server getSession() {
        return getEnvironment();
    }
}
