package com.s.completion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.apdu.ApduResponse;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.error.ErrorCode;
import com.s.fa.DataObjectHolder;
import com.s.fa.ResultHolder;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.processing.KernelProcessor;
import com.s.registry.Registry;
import com.s.transaction.CardTransaction;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CardDataReaderTest {
    private final List<Object> told = new ArrayList<>();
    private final Address requester = new Address(61, "REQUESTER");
    private final Address processing = new Address(62, "PROCESSING");
    // The terminal's hold time is two seconds, and it asked the card for an ARQC.
    private final DataStores stores = new DataStores(new TagStore(new HashMap<>()),
            new TagStore(new HashMap<>(Map.of(0xDF812D, ProfileFactory.create(0xDF812D, new byte[] {0, 0, 0x14})))),
            new TagStore(new HashMap<>(Map.of(0xDF8114, ProfileFactory.create(0xDF8114, new byte[] {(byte) 0x80})))));
    private final CardTransaction transaction = new CardTransaction();
    private final TerminalBase atc = ProfileFactory.create(0x9F36, new byte[] {0, 1});

    /** Hands a reader the card's answer to GENERATE AC: this status word, or (9000) these data objects as parsed. */
    private void answer(int sw, TerminalBase... parsed) {
        com.s.gs.SessionContext session = new com.s.gs.SessionContext();
        session.resetAll();
        stores.session = session.session;
        // The context tells what goes out: the user interface request that the message carries.
        com.s.session.SessionContext context = new com.s.session.SessionContext(stores, null) {
            public void send(Message message) {
                told.add(((DataObjectHolder) message.getTerminal()).profile.get(0xDF8116).getTerminal().toHex().substring(0, 10));
            }
        };
        CardDataReader reader = new CardDataReader(context, (message, host, next) -> told.add("CDA"), (message, host, next) -> told.add("no CDA"));
        // The outcome factory's message types are hidden names, so only the processing factory is registered.
        Registry.handlers.put(processing, new KernelProcessor(processing, new Address(63, "UI")));
        transaction.application = new CardTransaction.Application(requester, processing, new Address(64, "OUTCOME"));
        transaction.cardInfo = new CardTransaction.CardInfo(new ProfileRegistry());
        reader.currentChannel = transaction;
        MessageBuilder response = new MessageBuilder();
        response.body = response.footer = response.trailer = new Address(41, "CARD_RESPONSE");
        response.terminal = new ResultHolder(new ApduResponse(new byte[] {(byte) (sw >> 8), (byte) sw}));
        // The card's data is parsed through the hidden-name dispatch, which refuses: it is handed on as parsed.
        if (sw == 0x9000) reader.onSuccess(new ArrayList<>(List.of(parsed)));
        else reader.handle(response.build(), transaction, null);
    }

    @Test
    public void anErrorStatusEndsTheApplicationWithTheStatusWordAndTheConfiguredHoldTime() {
        assertThrows(SecurityException.class, () -> answer(0x6985));
        assertEquals(OutcomeType.END_APPLICATION, stores.session.outcomeParameterSet.getStatus());
        assertEquals(ErrorCode.STATUS_BYTES, stores.session.errorIndication.getL2Error());
        // ERROR OTHER CARD, NOT READY, held 2 s.
        assertEquals("1C00000014", stores.session.userInterfaceRequest.getTerminal().toHex().substring(0, 10));
    }

    @Test
    public void missingCardDataOrACryptogramOtherThanAskedEndsWithACardDataError() {
        assertThrows(SecurityException.class, () -> answer(0x9000, atc));
        assertEquals(ErrorCode.CARD_DATA_MISSING, stores.session.errorIndication.getL2Error());
        // A TC where an ARQC was asked.
        assertThrows(SecurityException.class, () -> answer(0x9000, ProfileFactory.create(0x9F27, new byte[] {0x40}), atc));
        assertEquals(ErrorCode.CARD_DATA_ERROR, stores.session.errorIndication.getL2Error());
    }

    @Test
    public void aCryptogramAsAskedTellsTheRequesterTheCardWasReadAndGoesOnByWhetherTheCardSignedIt() {
        answer(0x9000, ProfileFactory.create(0x9F27, new byte[] {(byte) 0x80}), atc);
        answer(0x9000, ProfileFactory.create(0x9F27, new byte[] {0x00}), atc, ProfileFactory.create(0x9F4B, new byte[] {1, 2}));
        // CLEAR DISPLAY, CARD READ SUCCESSFULLY, no hold time.
        assertEquals(List.of("1E04000000", "no CDA", "1E04000000", "CDA"), told);
    }
}
