package com.s.completion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.fa.DataObjectHolder;
import com.s.message.Message;
import com.s.processing.KernelProcessor;
import com.s.registry.Registry;
import com.s.transaction.CardTransaction;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class CompletionHandlerTest {
    private final List<String> sent = new ArrayList<>();

    /**
     * Completes a read with the card's cryptogram type, the transaction type, the terminal's capabilities byte 1 and
     * more card data; gives the outcome status, its start and the message, status and hold time it shows.
     */
    private String outcome(int cid, int transactionType, int capabilities, TerminalBase... card) {
        TagStore cardStore = new TagStore(new HashMap<>());
        cardStore.put(ProfileFactory.create(0x9F27, new byte[] {(byte) cid}));
        List.of(card).forEach(cardStore::put);
        TagStore terminal = new TagStore(new HashMap<>());
        terminal.put(ProfileFactory.create(0xDF812D, new byte[] {0, 0, 0x14}));
        terminal.put(ProfileFactory.create(0x9C, new byte[] {(byte) transactionType}));
        TagStore working = new TagStore(new HashMap<>());
        working.put(ProfileFactory.create(0x9F33, new byte[] {(byte) capabilities, 0, 0}));
        // Any interaction asks to see the phone (message 20).
        working.put(ProfileFactory.create(0xDF8131, new byte[] {0, 0, 0, 0, 0, 0, 0x20, 0}));
        DataStores stores = new DataStores(cardStore, terminal, working);
        com.s.gs.SessionContext session = new com.s.gs.SessionContext();
        session.resetAll();
        stores.session = session.session;
        CompletionHandler handler = new CompletionHandler(new com.s.session.SessionContext(stores, null) {
            public void send(Message message) {
                sent.add(((DataObjectHolder) message.getTerminal()).profile.get(0xDF8116).getTerminal().toHex().substring(0, 10));
            }
        });
        Address processing = new Address(72, "PROCESSING");
        Registry.handlers.put(processing, new KernelProcessor(processing, new Address(73, "UI")));
        CardTransaction transaction = new CardTransaction();
        transaction.application = new CardTransaction.Application(new Address(71, "REQUESTER"), processing, new Address(74, "OUTCOME"));
        transaction.cardInfo = new CardTransaction.CardInfo(new ProfileRegistry());
        // The outcome factory's message types are hidden names, so none is registered: the outcome is built, then refused.
        assertThrows(SecurityException.class, () -> handler.handle(null, transaction, null));
        return stores.session.outcomeParameterSet.getStatus() + " " + stores.session.outcomeParameterSet.getTerminal().toHex().substring(2, 4)
                + " " + stores.session.userInterfaceRequest.getTerminal().toHex().substring(0, 10);
    }

    @Test
    public void theCryptogramDecidesTheOutcomeAndWhatTheReaderShows() {
        assertEquals("APPROVED F0 0300000014", outcome(0x40, 0x00, 0x20));
        assertEquals("ONLINE_REQUEST F0 1B00000000", outcome(0x80, 0x00, 0x20));
        assertEquals("END_APPLICATION F0 1E00000000", outcome(0x00, 0x00, 0x20));
    }

    @Test
    public void aDeclinedCashPaymentIsDeclinedWhenItCantBeTriedOnTheContactInterface() {
        assertEquals("TRY_ANOTHER_INTERFACE F0 1D00000014", outcome(0x00, 0x01, 0x20));
        assertEquals("DECLINED F0 0700000014", outcome(0x00, 0x17, 0x00));
        // A phone (device type 3130) can't be inserted.
        assertEquals("DECLINED F0 0700000014", outcome(0x00, 0x09, 0x20, ProfileFactory.create(0x9F6E, new byte[] {0x08, 0x40, 0, 0, 0x31, 0x30})));
    }

    @Test
    public void aPhoneAskingTheCardholderToActEndsForASecondTapAfterShowingItsMessage() {
        String outcome = outcome(0x40, 0x00, 0x20, ProfileFactory.create(0xDF4B, new byte[] {0, 0x01, 0}));
        assertEquals(List.of("2000000014"), sent);
        // Restart at B, SEE PHONE while ready to read, no hold time.
        assertEquals("END_APPLICATION 10 2002000000", outcome);
    }
}
