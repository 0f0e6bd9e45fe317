package com.s.fn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.emv.ProfileFactory;
import com.s.emv.RelayResistanceLog;
import com.s.emv.TerminalOptions;
import com.s.error.ErrorCode;
import com.s.session.SessionContext;
import com.s.transaction.CardTransaction;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class CryptogramCheckHandlerTest {
    private final List<String> next = new ArrayList<>();
    private final TagStore card = new TagStore(new HashMap<>());
    private final TagStore working = new TagStore(new HashMap<>());
    private final DataStores stores = new DataStores(card, new TagStore(new HashMap<>()), working);
    private final TerminalOptions tvr = new TerminalOptions();

    /** Checks the card's answer: its cryptogram type (CID) and the reference control parameter asked; with or without a cryptogram. */
    private void check(int cid, int rcp, boolean cryptogram) {
        com.s.gs.SessionContext session = new com.s.gs.SessionContext();
        session.resetAll();
        stores.session = session.session;
        stores.terminalStore().put(ProfileFactory.create(0xDF812D, new byte[] {0, 0, 0x14}));
        if (cryptogram) card.put(ProfileFactory.create(0x9F26, new byte[8]));
        card.put(ProfileFactory.create(0x9F27, new byte[] {(byte) cid}));
        working.put(ProfileFactory.create(0xDF8114, new byte[] {(byte) rcp}));
        working.put(tvr);
        CardTransaction transaction = new CardTransaction();
        transaction.application = new CardTransaction.Application(new Address(61, "REQUESTER"), null, new Address(64, "OUTCOME"));
        new CryptogramCheckHandler(new SessionContext(stores, null), (message, host, callback) -> next.add("next"))
                .handle(null, transaction, null);
    }

    @Test
    public void aMissingCryptogramOrAnErrorFlagEndsTheApplicationWithNoOutcomeFactoryToSendIt() {
        // The outcome factory's message types are hidden names: none is registered, so sending refuses.
        assertThrows(SecurityException.class, () -> check(0x40, 0x40, false));
        assertEquals(ErrorCode.CARD_DATA_MISSING, stores.session.errorIndication.getL2Error());
        assertThrows(SecurityException.class, () -> check(0x80, 0x81, true));
        assertEquals(ErrorCode.CARD_DATA_ERROR, stores.session.errorIndication.getL2Error());
        // An AAC is in error only when CDA was asked.
        assertThrows(SecurityException.class, () -> check(0x00, 0x11, true));
        check(0x00, 0x01, true);
        assertEquals(List.of("next"), next);
    }

    @Test
    public void aCryptogramAfterRelayResistanceRecordsItsFiguresAndGoesOn() {
        tvr.getTerminal().getBytes()[4] = 0x02;
        card.put(ProfileFactory.create(0x57, new byte[0]));
        card.put(ProfileFactory.create(0xDF8302, new byte[] {0, 3, 0x01, 0x02}));
        working.put(ProfileFactory.create(0xDF8307, new byte[] {7}));
        working.put(ProfileFactory.create(0xDF8306, new byte[] {0x30, 0x39}));
        check(0x80, 0x90, true);
        // 12345 tenths of a time unit are capped at 999.
        assertEquals(List.of(new RelayResistanceLog.Entry(null, working.get(0xDF8307).getValue(), 0x0102, 3, 999)),
                ((RelayResistanceLog) card.get(0x57)).entries);
        assertEquals(List.of("next"), next);
    }
}
