package com.s.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.config.KernelConfig;
import com.s.context.StepEnvironment;
import com.s.fa.DataObjectHolder;
import com.s.message.MessageBuilder;
import com.s.routing.MessageRouter;
import com.s.session.SessionContext;
import com.s.transaction.StateNames;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataExchangeTasksTest {

    static final Address KERNEL = new Address(2, "KERNEL");
    final List<Address> moves = new ArrayList<>();
    final Callback callback = new Callback() {
        @Override
        public void proceed(Address state) {
            moves.add(state);
        }

        @Override
        public void finish() {}
    };
    final DataStores stores = new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>()));
    final SessionContext context = new SessionContext(stores, new MessageRouter(null));

    TransactionData transaction() {
        TransactionData data = new TransactionData(new KernelConfig(KERNEL, null, null, null), null,
                new StateNames(new Address(11, "TERMINAL_DATA_SENT"), new Address(12, "CHECKED_OUT"), new Address(13, "ONBOARDED"),
                        new Address(14, "ANSWERED"), new Address(15, "DATA_SENT")), null);
        data.keys = new StepEnvironment(new Address(6, "TERMINAL"), new Address(7, "CONTINUE"), new Address(8, "DATA"),
                new Address(9, "START"), new Address(10, "TERMINAL_DATA"), new Address(16, "END"));
        return data;
    }

    static com.s.message.Message message() {
        MessageBuilder message = new MessageBuilder();
        message.body = new Address(1, "EVENT");
        message.footer = message.trailer = KERNEL;
        message.terminal = new DataObjectHolder(null);
        return message.build();
    }

    @Test
    public void startMessagesWithNoBuilderUnderTheStartKeyAreRefusedAndTheKernelStaysPut() {
        // No start message factory is registered (its message types are hidden names).
        for (BaseTask task : new BaseTask[] {new Checkout(context), new Onboarding(context)}) {
            SecurityException refused = assertThrows(SecurityException.class, () -> task.handle(message(), transaction(), callback));
            assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
        }
        assertTrue(moves.isEmpty());
    }
}
