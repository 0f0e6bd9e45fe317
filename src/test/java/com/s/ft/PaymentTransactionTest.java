package com.s.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.emv.ProfileFactory;
import com.s.fa.ErrorHandlerHolder;
import com.s.fa.SdkInitializer;
import com.s.hk.ErrorHandler;
import com.s.message.BaseTask;
import com.s.message.MessageBuilder;
import com.s.message.Outcome;
import com.s.util.Bytes;
import com.zaldanix.base.RequestState;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class PaymentTransactionTest {
    private static final Address READ = new Address(2, "CARD_READ");
    private static final Address TIMEOUT = new Address(3, "TIMEOUT");
    private final DataStores stores = new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>()));
    private final List<Address> moves = new ArrayList<>();

    /** Hands the card read step the reader's answer to its command; gives the data it kept (DF8111). */
    private String answer(Outcome payload) {
        WorkflowRequest request = new WorkflowRequest();
        request.states = new WorkflowRequest.States(new Address(1, "STARTED"), READ, TIMEOUT);
        request.request = new RequestState.Request(new Address(6, "READER"), new Address(7, "PDOL_DATA"));
        MessageBuilder answer = new MessageBuilder();
        answer.body = answer.footer = answer.trailer = new Address(41, "CARD_RESPONSE");
        answer.terminal = payload;
        new PaymentTransaction(() -> stores).handle(answer.build(), request, new Callback() {
            public void proceed(Address state) { moves.add(state); }
            public void finish() { }
        });
        return stores.workingStore().get(0xDF8111).value().toHex();
    }

    @Test
    public void theCardsAnswerIsKeptAndTheReaderMovesOnToTheCardRead() {
        assertEquals("9F0206", answer(new SdkInitializer(Bytes.fromHex("9F0206"))));
        assertEquals(List.of(READ), moves);
    }

    @Test
    public void aReaderThatGetsNoAnswerKeepsEmptyDataAndEndsInTheTimeoutState() {
        assertEquals("", answer(new ErrorHandlerHolder(ErrorHandler.TIME_OUT_ERROR)));
        assertEquals(List.of(READ, TIMEOUT), moves);
    }

    @Test
    public void theCommandForTheCardsPdolIsRefusedWithNoMessageFactoryForTheRequest() {
        stores.cardStore().put(ProfileFactory.create(0x9F38, new byte[] {(byte) 0x9F, 0x02, 6}));
        SecurityException refused = assertThrows(SecurityException.class, () -> answer(new BaseTask()));
        assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", refused.getMessage());
        assertTrue(moves.isEmpty());
    }
}
