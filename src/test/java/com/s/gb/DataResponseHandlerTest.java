package com.s.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.config.KernelConfig;
import com.s.emv.ProfileRegistry;
import com.s.fa.DataObjectHolder;
import com.s.ha.StateContext;
import com.s.message.MessageBuilder;
import com.s.routing.MessageRouter;
import com.s.session.SessionContext;
import com.s.statemachine.DefaultStateMachine;
import com.s.transaction.TransactionData;
import com.s.context.StepEnvironment;

import org.junit.Test;

public class DataResponseHandlerTest {

    @Test
    public void theTerminalsDataIsKeptForTheNextDataRequestEvenWhenTheContinueMessageCannotBeBuilt() {
        Address kernel = new Address(2, "KERNEL");
        TransactionData data = new TransactionData(new KernelConfig(kernel, null, null, null), null, null, null);
        StateContext exchange = new StateContext(new Address(3, "DATA_EXCHANGE"));
        exchange.addHandler(new Address(1, "DATA"), new DataResponseHandler(new SessionContext(null, new MessageRouter(null)),
                new StepEnvironment(new Address(6, "TERMINAL"), new Address(7, "CONTINUE"), new Address(8, "DATA"))));
        DefaultStateMachine machine = new DefaultStateMachine(data, kernel);
        machine.setState(exchange);
        ProfileRegistry sent = new ProfileRegistry();
        MessageBuilder response = new MessageBuilder();
        response.body = new Address(1, "DATA");
        response.footer = response.trailer = kernel;
        response.terminal = new DataObjectHolder(sent);
        // No continue message factory is registered (its message types are hidden names): the continue message is refused.
        SecurityException refused = assertThrows(SecurityException.class, () -> machine.handle(response.build()));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
        assertSame(sent, data.pendingData);
    }
}
