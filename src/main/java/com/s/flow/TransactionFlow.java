package com.s.flow;

import com.s.addressing.Address;
import com.s.bus.StateMachineHost;
import com.s.channel.Channel;
import com.s.context.TransactionContext;
import com.s.fg.BillingRouterBase;
import com.s.routing.AbstractEndpoint;
import com.s.routing.Policy;
import com.s.routing.Router;
import com.s.statemachine.StateMachine;

import java.util.List;

/**
 * Builds a transaction's state machine over its host data and the endpoint that the machine takes its messages
 * through, registered with the router of the transaction's data stores. The transaction, host data and address are
 * kept first, so the machine and its message factory are built with them when the endpoint registers.
 */
public abstract class TransactionFlow {

    protected final TransactionContext context;
    protected final StateMachineHost configuration;
    private final Address address;

    public TransactionFlow(TransactionContext context, Address address, StateMachineHost configuration, List<Address> groups, Policy policy) {
        this.context = context;
        this.configuration = configuration;
        this.address = address;
        Router router = context.getDataSource().router;
        new AbstractEndpoint(router, address, router.getServer(), groups, policy) {
            @Override
            protected Channel createChannel() {
                return createExecutor();
            }

            @Override
            protected BillingRouterBase createRouter() {
                return TransactionFlow.this.createRouter();
            }
        };
    }

    public abstract StateMachine createExecutor();

    // The factory of the messages the flow sends, put in the Registry under its address.
    public abstract BillingRouterBase createRouter();

    // The address the flow's endpoint is registered under; the messages it sends go out from it.
    protected final Address getCallback() {
        return address;
    }
}
