package com.s.routing;

import com.s.addressing.Address;
import com.s.channel.Connector;
import com.s.config.Config;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.tasks.NameCache;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MessageRouter deals with the routing of the messages. It manages the "inbox" and, depending on the message, will :
 *   #1 hand a response to the sender waiting for it.
 *   #2 deliver the Message directly in the calling thread when the destination uses the SYNC policy.
 *   #3 otherwise, if the connector allows it, hand the Message to the destination's session and its thread pool.
 */
public final class MessageRouter implements Config {

    private final NameCache log = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    private Server server;
    private HashMap<Address, Session> sessions;

    // Group Management : Alias => Real Name
    private HashMap<Address, Address> aliases;

    private List<Conversation> pending;
    private Map<Conversation, Response> responses;
    private HashMap<Address, Endpoint> terminals;

    private Connector connector;

    public MessageRouter(Server s) {
        sessions = new HashMap<>();
        aliases = new HashMap<>();
        pending = new ArrayList<>();
        responses = new HashMap<>();
        server = s;
        terminals = new HashMap<>();
        // Create the connector.
        connector = new Connector();
        data.router = this;
    }

    @Override
    public final void start() {
        sessions.values().forEach(Session::start);
    }

    @Override
    public final void register(final Endpoint endpoint) {
        terminals.put(endpoint.getAddress(), endpoint);
        Session session = new Session(endpoint);
        MessageBuilder init = new MessageBuilder();
        init.body = endpoint.getLocalAddress();
        init.trailer = endpoint.getAddress();
        init.footer = (endpoint.getAddress());
        init.terminal = (new BaseTask());
        session.post(init.build());
        sessions.put(endpoint.getAddress(), session);
        String name = endpoint.getAddress().name;
    }

    /**
     * This function sends a message to the sessions that the router possesses.
     */
    @Override
    public final void route(final Message exec) {
        exec.dispatch();
        if (pending.contains(new Conversation(aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter(), exec.getBody()))) {
            responses.put(new Conversation(aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter(), exec.getBody()), new Response(exec));
            synchronized (aliases.get(exec.getBody()) != null ? aliases.get(exec.getBody()) : exec.getBody()) {
                pending.remove(new Conversation(aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter(), exec.getBody()));
                (aliases.get(exec.getBody()) != null ? aliases.get(exec.getBody()) : exec.getBody()).notifyAll();
            }
        }
        // It's an sync message then we can execute the Message directly in the sender Thread.
        else if (terminals.get(aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter()).getPolicy() == Policy.SYNC) {
            terminals.get(aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter()).receive(exec);
        }
        // It's an ASync Message then we can continue the execution.
        else if (connector.isAllowed(exec.getBody(), aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter())) {
            // Queue the message on the destination's session.
            sessions.get(aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter()).post(exec);
        } else {
            throw new SecurityException("Security Incident : Cannot send Message to the Process.");
        }
    }

    @Override
    public final Message sendAndWait(Message exec) throws InterruptedException {
        Address I = aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter();
        synchronized (I) {
            // Create A Conversation to represent the sending.
            Conversation conversation = new Conversation(exec.getBody(), aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter());
            // Shared Conversation !
            pending.add(conversation);
            // Start the execution.
            route(exec);
            // Wait for a response.
            while (pending.contains(new Conversation(exec.getBody(), aliases.get(exec.getFooter()) != null ? aliases.get(exec.getFooter()) : exec.getFooter()))) {
                I.wait();// Release the lock and block the thread for exec destination..
            }
            // The response has been stored by route().
            Message msg = responses.get(conversation).message;
            responses.remove(conversation);
            return msg;
        }
    }

    @Override
    public final void subscribe(Address group, Address local) {
        connector.subscribe(group, local);
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final void addAlias(Address local, Address distant) {
        aliases.put(local, distant);
    }

    // The data of the transaction that the handlers built on this router work on (card, terminal and working data);
    // their messages go out through this router.
    private final DataStores data =
            new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>()));

    @Override
    public final Object getData() {
        return data;
    }
}
