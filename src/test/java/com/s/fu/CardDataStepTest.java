package com.s.fu;

import static org.junit.Assert.*;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.emv.ControlFlags;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalOptions;
import com.s.message.MessageBuilder;
import com.s.transaction.StateNames;
import com.s.transaction.TransactionData;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import java.util.*;
import org.junit.Test;

public class CardDataStepTest {
    private final DataStores stores = new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>()));
    private final Address afterResponse = new Address(4, "AFTER_RESPONSE");
    private final List<Object> moves = new ArrayList<>();
    private final TerminalOptions tvr = new TerminalOptions();

    /** Runs the step over the card's AIP, a CDA-capable terminal and the active AFL (none when null). */
    private void run(byte[] aip, byte[] activeAfl) {
        com.s.gs.SessionContext session = new com.s.gs.SessionContext();
        session.resetAll();
        stores.session = session.session;
        stores.cardStore().put(ProfileFactory.create(0x82, aip));
        stores.workingStore().put(ProfileFactory.create(0x9F33, new byte[] {(byte) 0xE0, 0x08, 0x08}));
        stores.workingStore().put(tvr);
        if (activeAfl != null) stores.workingStore().put(ProfileFactory.create(-16777203, activeAfl));
        TransactionData data = new TransactionData(new com.s.config.KernelConfig(new Address(2, "KERNEL"), null, null, null), null,
                new StateNames(null, null, null, afterResponse, null), null);
        data.keys = new com.s.context.StepEnvironment(new Address(6, "TERMINAL"), null, null, null, null, new Address(11, "END"));
        Callback callback = new Callback() {
            public void proceed(Address state) { moves.add(state); }
            public void finish() { }
        };
        MessageBuilder message = new MessageBuilder();
        message.body = message.footer = message.trailer = new Address(1, "CARD_DATA");
        message.terminal = new com.s.fa.ProfileStatus(true);
        new CardDataStep(new com.s.session.SessionContext(stores, new com.s.routing.MessageRouter(null)), (m, host, cb) -> moves.add(host))
                .handle(message.build(), data, callback);
    }

    @Test
    public void withTheActiveAflThePaymentStepRunsAndCdaIsChosenOnlyWhenTheCardSupportsIt() {
        run(new byte[] {0x01, 0x00}, new byte[] {0x08, 1, 1, 0});
        assertEquals(afterResponse, moves.get(1));
        assertTrue(((ControlFlags) stores.workingStore().get(-16777197)).isEnabled());
        assertEquals(0, tvr.getTerminal().get(0));
        run(new byte[] {0x00, 0x00}, new byte[] {0x08, 1, 1, 0});
        assertFalse(((ControlFlags) stores.workingStore().get(-16777197)).isEnabled());
        assertEquals((byte) 0x80, tvr.getTerminal().get(0));
    }

    @Test
    public void withoutTheActiveAflTheCardDataErrorEndsTheRunButIsRefusedWithoutItsMessageFactory() {
        // No end message factory is registered (its message types are hidden names): the error outcome is built, then refused.
        assertThrows(SecurityException.class, () -> run(new byte[] {0x01, 0x00}, null));
        assertEquals(com.talrolio.mpos.sdk.transaction.outcome.OutcomeType.END_APPLICATION, stores.session.outcomeParameterSet.getStatus());
        assertTrue(moves.isEmpty());
    }
}
