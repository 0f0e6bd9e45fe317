package com.s.ft;

import static org.junit.Assert.*;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.emv.ProfileFactory;
import com.s.fa.ProfileStatus;
import com.s.message.MessageBuilder;
import com.zaldanix.base.RequestState;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentStarterTest {
    private final DataStores stores = new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>()));
    private final List<Address> moves = new ArrayList<>();

    @Test
    public void theGetProcessingOptionsStepStopsAtTheHiddenMessageTypesOfItsCommand() {
        // The PDOL data the card read step kept (DF8111) go into the command's template (83).
        stores.workingStore().put(ProfileFactory.create(0xDF8111, new byte[] {0, 0, 0, 1, 0, 0}));
        // The names of its commands' message types (WorkflowIdentifiers) are hidden strings, left empty: they can't be decoded.
        // A request without them sends no command and doesn't move the machine.
        Throwable refused = assertThrows(RuntimeException.class, WorkflowIdentifiers::new);
        StackTraceElement stop = Arrays.stream(refused.getStackTrace()).filter(frame -> !frame.getClassName().startsWith("java.")).findFirst().get();
        assertEquals(WorkflowIdentifiers.class.getName() + ".decode", stop.getClassName() + "." + stop.getMethodName());
        WorkflowRequest request = new WorkflowRequest();
        request.request = new RequestState.Request(new Address(6, "READER"), new Address(7, "GPO"));
        MessageBuilder start = new MessageBuilder();
        start.body = start.footer = start.trailer = new Address(8, "START");
        start.terminal = new ProfileStatus(true);
        PaymentStarter step = new PaymentStarter(() -> stores);
        assertThrows(NullPointerException.class, () -> step.handle(start.build(), request, new Callback() {
            public void proceed(Address state) { moves.add(state); }
            public void finish() { }
        }));
        assertTrue(moves.isEmpty());
    }
}
