package com.s.processhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.ha.StateContext;
import com.s.message.BaseTask;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.process.ProcessRequest;
import com.s.routing.Endpoint;
import com.s.routing.MessageRouter;
import com.s.routing.Policy;
import com.s.statemachine.DefaultStateMachine;

import org.junit.Test;

public class ProcessRequestHandlerTest {

    @Test
    public void aRequestToAProcessWithoutAMessageFactoryReachesItsHandlerAndIsRefused() {
        Address process = new Address(21, "PROCESS");
        Address request = new Address(22, "PROCESS_REQUEST");
        MessageRouter router = new MessageRouter(null);
        DefaultStateMachine machine = new DefaultStateMachine(new ProcessRequest(), new Address(23, "PROCESS_STATE_MACHINE"));
        StateContext waiting = new StateContext(new Address(24, "WAITING"));
        waiting.addHandler(request, new ProcessRequestHandler(router));
        machine.setState(waiting);
        router.register(new Endpoint() {
            public void receive(Message message) { machine.handle(message); }
            public Address getAddress() { return process; }
            public Address getLocalAddress() { return new Address(25, "INIT"); }
            public Policy getPolicy() { return Policy.SYNC; }
        });

        MessageBuilder builder = new MessageBuilder();
        builder.body = request;
        builder.footer = new Address(26, "SENDER");
        builder.trailer = process;
        builder.terminal = new BaseTask();
        Message message = builder.build();

        // No message factory is registered at the process's address, so the handler refuses the request.
        SecurityException refused = assertThrows(SecurityException.class, () -> router.route(message));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
    }
}
