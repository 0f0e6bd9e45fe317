package com.s.select;

import static com.s.cvm.CvmAssessmentsTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.context.StepEnvironment;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.fa.DataObjectHolder;
import com.s.gk.KernelMachine;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.reader.Transceiver;
import com.s.transaction.StateNames;
import com.s.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.data.DataStores;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The transaction kernel's start state: the selected application's data in, then the transaction's checks (com/s/gq). */
public class SelectionStateTest {
    // An amount of 10.00, an unpredictable number, a reader contactless limit of 50.00 and CDA not selected.
    private final DataStores stores = KernelMachine.withSession(new DataStores(store(), store(0x9F02, new byte[] {0, 0, 0, 0, 0x10, 0}),
            store(0x9F37, new byte[4], 0xFF000002, new byte[] {0, 0, 0, 0, 0x50, 0}, 0xFF000013, new byte[1])));
    private final Transceiver transceiver = (Transceiver) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Transceiver.class},
            (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : stores);
    private final TransactionData data = new TransactionData(null, null, new StateNames(null, null, null, null, null), null);
    private final List<String> moves = new ArrayList<>();
    private final Callback callback = new Callback() {
        public void proceed(Address state) { moves.add("proceed"); }
        public void finish() { moves.add("finish"); }
    };

    /** The START message with the selected application's data: PAN, expiry date and CDOL1. */
    private void start() {
        ProfileRegistry application = new ProfileRegistry();
        application.add(ProfileFactory.create(0x5A, new byte[] {0x54, 0x13}));
        application.add(ProfileFactory.create(0x5F24, new byte[] {0x30, 0x12, 0x31}));
        application.add(ProfileFactory.create(0x8C, new byte[] {(byte) 0x9F, 0x02, 6}));
        MessageBuilder start = new MessageBuilder();
        start.body = new Address(1, "START");
        start.footer = new Address(2, "READER");
        start.trailer = new Address(3, "KERNEL");
        start.terminal = new DataObjectHolder(application);
        new SelectionHandler(transceiver).handle(start.build(), data, callback);
    }

    @Test
    public void anApplicationWhoseTransactionDataPassTheChecksGoesOnToGenerateAc() {
        start();
        assertEquals(List.of("proceed"), moves);
        assertNotNull(stores.cardStore().get(0x8C));
    }

    @Test
    public void aMissingAmountEndsTheRunWithItsEndApplicationOutcome() {
        stores.terminalStore().put(0x9F02, null);
        data.keys = new StepEnvironment(new Address(4, "PARTY"), null, new Address(5, "DATA"));
        // The kernel's data message builder's message types are hidden names: none is registered, so sending the outcome refuses.
        assertThrows(SecurityException.class, this::start);
        assertEquals(OutcomeType.END_APPLICATION, stores.session.outcomeParameterSet.getStatus());
        assertEquals(0x03, stores.session.errorIndication.getTerminal().get(2));
        assertEquals(List.of(), moves);
    }
}
