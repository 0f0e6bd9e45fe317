package com.s.routing;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.channel.Channel;
import com.s.fg.BillingRouterBase;
import com.s.message.Message;
import com.s.registry.Registry;
import com.s.tasks.NameCache;

import java.util.List;

/**
 * Base endpoint of a process. Subclasses provide the channel that handles its messages; the constructor takes
 * the policy for synchronous delivery and the server context.
 */
public abstract class AbstractEndpoint implements Endpoint {

    public Router router;
    public Server server;

    private Policy policy;
    private Address address;
    private List<Address> listeners;
    public Channel channel;
    private Address localAddress;
    private NameCache nameCache;

    /**
     * Creates the endpoint and registers it with the router.
     */
    public AbstractEndpoint(Router b, Address n, Server s, List<Address> listeners, Policy policy) {
        router = b;
        server = s;
        address = n;
        nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        localAddress = new Address(IdGenerator.nextId(), "INIT");
        channel = createChannel();
        Registry.handlers.put(n, createRouter());
        this.listeners = listeners;

        router.register(this);
        // Subscribe the endpoint to each listener group.
        if (this.listeners != null) {
            for (Address process : this.listeners) {
                router.subscribe(process, n);
            }
        }
        this.policy = policy;
    }

    @Override
    public final void receive(final Message exec) {
        channel.handle(exec);
    }

    @Override
    public final Address getAddress() {
        return address;
    }

    @Override
    public final Address getLocalAddress() {
        return localAddress;
    }

    protected abstract Channel createChannel();

    // The factory of the messages this endpoint sends, found in the Registry by its address.
    protected abstract BillingRouterBase createRouter();

    @Override
    public final Policy getPolicy() {
        return policy;
    }
}
