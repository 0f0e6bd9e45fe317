package com.s.base;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;
import com.s.channel.Channel;
import com.s.config.Config;
import com.s.fg.BillingRouterBase;
import com.s.routing.AbstractEndpoint;
import com.s.routing.Policy;
import com.s.routing.Server;
import com.s.statemachine.StateMachine;

import java.util.List;

/**
 * Builds a process's state machine over its host data and the endpoint that the machine takes its messages through.
 * The router and host data are kept first (config, context), so the machine is built with them when the endpoint
 * registers with the router.
 */
public abstract class ChannelBuilder {

    protected final Config config;
    protected final StateMachineHost context;

    public ChannelBuilder(Config config, Address address, StateMachineHost context, List<Address> groups, Policy policy) {
        this.config = config;
        this.context = context;
        new AbstractEndpoint(config, address, getEnvironment(), groups, policy) {
            @Override
            protected Channel createChannel() {
                return ChannelBuilder.this.createChannel();
            }

            @Override
            protected BillingRouterBase createRouter() {
                return getCallback();
            }
        };
    }

    public abstract StateMachine createChannel();

    // The factory of the messages the process sends, found in the Registry by its address.
    public abstract BillingRouterBase getCallback();

    // The server context the router and its endpoints run in.
    protected final Server getEnvironment() {
        return config.getServer();
    }
}
