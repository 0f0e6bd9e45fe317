package com.s.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageBuilder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;

public class MessageRouterTest {

    private static final Address TYPE = new Address(1, "TYPE");
    private static final Address SENDER = new Address(2, "SENDER");

    private static Endpoint endpoint(Address address, Policy policy, Consumer<Message> receiver) {
        return new Endpoint() {
            public void receive(Message message) { receiver.accept(message); }
            public Address getAddress() { return address; }
            public Address getLocalAddress() { return new Address(address.id + 100, "INIT"); }
            public Policy getPolicy() { return policy; }
        };
    }

    private static Message message(Address from, Address to) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = TYPE;
        builder.footer = from;
        builder.trailer = to;
        builder.terminal = new BaseTask();
        return builder.build();
    }

    @Test
    public void aMessageReachesTheEndpointAtItsAddress() throws InterruptedException {
        MessageRouter router = new MessageRouter(null);
        BlockingQueue<Message> syncInbox = new LinkedBlockingQueue<>();
        BlockingQueue<Message> asyncInbox = new LinkedBlockingQueue<>();
        router.register(endpoint(new Address(10, "SYNC"), Policy.SYNC, syncInbox::add));
        router.register(endpoint(new Address(11, "ASYNC"), Policy.ASYNC, asyncInbox::add));
        router.subscribe(SENDER, new Address(11));

        // A synchronous endpoint takes the message in the sender's thread, sessions not started yet.
        Message direct = message(SENDER, new Address(10));
        router.route(direct);
        assertSame(direct, syncInbox.poll());
        router.start();

        // An asynchronous one gets it on its session, after the init message that registering posted.
        Message queued = message(SENDER, new Address(11));
        router.route(queued);
        assertEquals(new Address(11), asyncInbox.poll(5, TimeUnit.SECONDS).getFooter());
        assertSame(queued, asyncInbox.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void sendAndWaitReturnsTheAnswerOfTheEndpoint() throws InterruptedException {
        MessageRouter router = new MessageRouter(null);
        Address process = new Address(13, "PROCESS");
        Message reply = message(process, SENDER);
        router.register(endpoint(process, Policy.SYNC, message -> router.route(reply)));

        assertSame(reply, router.sendAndWait(message(SENDER, process)));
    }

    @Test
    public void aMessageToAnEndpointNotListeningToTheSenderIsRefused() {
        MessageRouter router = new MessageRouter(null);
        router.register(endpoint(new Address(12, "ASYNC"), Policy.ASYNC, message -> {}));

        assertThrows(SecurityException.class, () -> router.route(message(SENDER, new Address(12))));
    }

    @Test
    public void theHandlersBuiltOnTheRouterSendThroughTheirTransactionsData() {
        // The router is the Config the kernels' handlers are built on: their transaction's data stores route through it.
        MessageRouter router = new MessageRouter(null);
        BlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
        router.register(endpoint(new Address(14, "SYNC"), Policy.SYNC, inbox::add));
        Message sent = message(SENDER, new Address(14));
        router.dispatch(sent);
        assertSame(sent, inbox.poll());
    }
}
