package com.s.fv;

import static org.junit.Assert.*;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.message.ExceptionOutcome;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.Outcome;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import java.util.*;
import org.junit.Test;

public class DeviceStepTest {
    private final TerminalBase details = ProfileFactory.create(0x9F1E, new byte[] {1, 2});
    private final List<Object> seen = new ArrayList<>();

    /** Runs a device step whose task answers with this payload (none: it asks for the device's data through its request builder). */
    private void run(Outcome answer) {
        DataStores stores = new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>(Map.of(0x9F1E, details))), new TagStore(new HashMap<>()));
        DeviceStep step = new DeviceStep(new com.s.session.SessionContext(stores, new com.s.routing.MessageRouter(null)), 0x9F1E) {
            protected Message createBuild(TerminalBase record) { return answer == null ? buildMessage(new Address(3, "DEVICE"), record) : message(answer); }
            protected void deliver(Outcome task) { seen.add(task); }
            protected void finish(Callback callback) { seen.add("finish"); }
        };
        TransactionData data = new TransactionData(new com.s.config.KernelConfig(new Address(2, "KERNEL"), null, null, null), null, null, null);
        data.keys = new com.s.context.StepEnvironment(new Address(6, "TERMINAL"), null, new Address(8, "DATA"));
        step.handle(message(new com.s.fa.ProfileStatus(true)), data, new Callback() {
            public void proceed(Address state) { }
            public void finish() { }
            public void onError(Message message, Exception error) { seen.add(error); }
        });
    }

    private static Message message(Outcome payload) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = builder.footer = builder.trailer = new Address(1, "DEVICE_TASK");
        builder.terminal = payload;
        return builder.build();
    }

    @Test
    public void aTaskThatSucceedsIsDeliveredAndOneThatFailsGoesToTheCallbackEachThenFinished() {
        Outcome ok = new com.s.fa.ProfileStatus(true);
        run(ok);
        assertEquals(List.of(ok, "finish"), seen);
        seen.clear();
        Exception failure = new IllegalStateException("no device");
        run(new ExceptionOutcome(failure));
        assertEquals(List.of(failure, "finish"), seen);
    }

    @Test
    public void theDeviceRequestIsRefusedWithoutItsMessageFactory() {
        // No request message factory is registered (its message types are hidden names): building the request fails.
        run(null);
        assertTrue(seen.get(0) instanceof SecurityException);
        assertEquals(1, seen.size());
    }
}
