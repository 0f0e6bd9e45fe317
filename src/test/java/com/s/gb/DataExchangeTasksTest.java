package com.s.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.common.random.UnpredictableNumberGenerator;
import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.config.KernelConfig;
import com.s.context.StepEnvironment;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.fa.DataObjectHolder;
import com.s.gs.ReaderSession;
import com.s.message.MessageBuilder;
import com.s.routing.MessageRouter;
import com.s.session.SessionContext;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataExchangeTasksTest {
    private final List<Address> moves = new ArrayList<>();
    private final DataStores stores = new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>()));
    private final SessionContext context = new SessionContext(stores, new MessageRouter(null));

    /** Runs the task on a message in a kernel whose message factories are not registered (their message types are hidden names). */
    private void refused(BaseTask task, ProfileRegistry fromTerminal) {
        Address kernel = new Address(2, "KERNEL");
        TransactionData data = new TransactionData(new KernelConfig(kernel, null, null, null), null, null, null);
        data.keys = new StepEnvironment(new Address(6, "TERMINAL"), null, null, new Address(9, "START"), new Address(10, "TERMINAL_DATA"), null);
        data.pendingData = fromTerminal;
        data.requestedTags = new int[] {0x9F02};
        MessageBuilder message = new MessageBuilder();
        message.body = new Address(1, "EVENT");
        message.footer = message.trailer = kernel;
        message.terminal = new DataObjectHolder(null);
        SecurityException refused = assertThrows(SecurityException.class, () -> task.handle(message.build(), data, new Callback() {
            public void proceed(Address state) { moves.add(state); }
            public void finish() { }
        }));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
        assertTrue(moves.isEmpty());
    }

    @Test
    public void startMessagesWithNoBuilderUnderTheStartKeyAreRefusedAndTheKernelStaysPut() {
        refused(new Checkout(context), null);
        refused(new Onboarding(context), null);
    }

    @Test
    public void terminalDataGetTodaysDateTheCapabilitiesTheHoldTimeTheLanguageTheRequestedTagsAndAnUnpredictableNumber() {
        ProfileRegistry fromTerminal = new ProfileRegistry();
        fromTerminal.add(ProfileFactory.create(0xDF8117, new byte[] {0x60}));
        fromTerminal.add(ProfileFactory.create(0xDF811F, new byte[] {0x08}));
        fromTerminal.add(ProfileFactory.create(0xDF8130, new byte[] {0x0D}));
        stores.cardStore().put(ProfileFactory.create(0x5F2D, new byte[] {0x65, 0x6E}));
        stores.cardStore().put(ProfileFactory.create(0x9F5D, new byte[] {0, 0x04, 0}));
        stores.session = new ReaderSession(null, null, null);
        refused(new TerminalDataTask(context, () -> new byte[] {1, 2, 3, 4}), fromTerminal);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")), stores.terminalStore().get(0x9A).value().toHex());
        assertEquals("600008", stores.outgoingData().get(0x9F33).value().toHex());
        assertEquals("01020304", stores.outgoingData().get(0x9F37).value().toHex());
        assertEquals(0, stores.outgoingData().get(0x9F02).value().length());
        // Field off detection (9F5D) asks for the hold time; the language preference goes to the user interface request.
        assertEquals(0x0D, stores.session.outcomeParameterSet.value().get(6));
        assertEquals("656E", stores.session.userInterfaceRequest.value().toHex().substring(10, 14));
    }

    @Test
    public void anEmptyMobileSupportIndicatorBecomesOneAndAFailingNumberSourceLeavesTheNumberOut() {
        ProfileRegistry fromTerminal = new ProfileRegistry();
        fromTerminal.add(ProfileFactory.create(0x9F7E, new byte[0]));
        stores.session = new ReaderSession(null, null, null);
        UnpredictableNumberGenerator failing = () -> { throw new IllegalStateException(); };
        refused(new TerminalDataTask(context, failing), fromTerminal);
        assertEquals("01", stores.terminalStore().get(0x9F7E).value().toHex());
        assertNull(stores.outgoingData().get(0x9F37));
        assertEquals("000000", stores.outgoingData().get(0x9F33).value().toHex());
    }
}
