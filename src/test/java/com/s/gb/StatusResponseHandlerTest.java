package com.s.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.config.KernelConfig;
import com.s.context.StepEnvironment;
import com.s.emv.ProfileRegistry;
import com.s.fa.ProfileStatus;
import com.s.message.MessageBuilder;
import com.s.routing.MessageRouter;
import com.s.session.SessionContext;
import com.s.transaction.StateNames;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StatusResponseHandlerTest {

    @Test
    public void aPlainStatusMovesOnWhileAnEndOrDataRequestIsRefusedWithoutABuilderAndAnEndRequestIsClearedFirst() {
        Address kernel = new Address(2, "KERNEL");
        Address afterResponse = new Address(4, "AFTER_RESPONSE");
        TransactionData data = new TransactionData(new KernelConfig(kernel, null, null, null), null,
                new StateNames(null, null, null, afterResponse, new Address(5, "AFTER_DATA_SENT")), null);
        data.keys = new StepEnvironment(new Address(6, "TERMINAL"), null, new Address(8, "DATA"), null, null, new Address(11, "END"));
        StatusResponseHandler handler = new StatusResponseHandler(new SessionContext(new DataStores(null, null, null),
                new MessageRouter(null)), data.keys);
        List<Address> moves = new ArrayList<>();
        Callback callback = new Callback() {
            public void proceed(Address state) { moves.add(state); }
            public void finish() { }
        };
        MessageBuilder status = new MessageBuilder();
        status.body = new Address(1, "STATUS");
        status.footer = status.trailer = kernel;
        status.terminal = new ProfileStatus(false);
        handler.handle(status.build(), data, callback);
        assertEquals(List.of(afterResponse), moves);
        // No end or data message factory is registered (their message types are hidden names): those messages are refused.
        status.terminal = new ProfileStatus(true);
        assertThrows(SecurityException.class, () -> handler.handle(status.build(), data, callback));
        data.endRequested = true;
        data.pendingData = new ProfileRegistry();
        assertThrows(SecurityException.class, () -> handler.handle(status.build(), data, callback));
        assertFalse(data.endRequested);
        assertNull(data.pendingData);
        assertEquals(1, moves.size());
    }
}
