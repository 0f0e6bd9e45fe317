package com.s.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.s.addressing.Address;
import com.s.apdu.ApduResponse;
import com.s.callback.Callback;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.error.ErrorCode;
import com.s.fa.ResultHolder;
import com.s.gs.SessionContext;
import com.s.message.MessageBuilder;
import com.s.routing.MessageRouter;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.base.RequestState;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ReaderControllerTest {
    private static final TerminalBase ON_DEVICE_LIMIT = ProfileFactory.create(0xDF8124, new byte[] {0, 0, 0, 1, 0, 0});
    private static final TerminalBase NO_ON_DEVICE_LIMIT = ProfileFactory.create(0xDF8125, new byte[] {0, 0, 0, 0, 0x50, 0});
    private final DataStores stores = new DataStores(new TagStore(new HashMap<>()),
            new TagStore(new HashMap<>(java.util.Map.of(0xDF811B, ProfileFactory.create(0xDF811B, new byte[] {0x20})))),
            new TagStore(new HashMap<>()));

    /** Hands the reader the card's answer with this status word, or (status 9000) its data objects as parsed; gives the error that ends the run. */
    private SecurityException answer(int sw, TerminalBase... parsed) {
        SessionContext session = new SessionContext();
        session.resetAll();
        stores.session = session.session;
        ReaderController reader = new ReaderController(new com.s.session.SessionContext(stores, new MessageRouter(null)), r -> List.of());
        WorkflowRequest request = new WorkflowRequest();
        request.request = new RequestState.Request(new Address(6, "READER"), new Address(7, "OUTCOME"));
        request.terminal = new WorkflowRequest.Terminal(new int[] {0xDF8123, 0xDF8126, 0xDF8121, 0xDF8122},
                new TerminalBase[] {ON_DEVICE_LIMIT, ON_DEVICE_LIMIT, ON_DEVICE_LIMIT, ON_DEVICE_LIMIT},
                new TerminalBase[] {NO_ON_DEVICE_LIMIT, NO_ON_DEVICE_LIMIT, NO_ON_DEVICE_LIMIT, NO_ON_DEVICE_LIMIT});
        Callback callback = new Callback() {
            public void proceed(Address state) { }
            public void finish() { }
        };
        reader.currentChannel = request;
        reader.callback = callback;
        if (sw == 0x9000) {
            // The card's answer is parsed with the hidden tag names, which refuse: the parsed data objects are handed on as the parser would.
            return assertThrows(SecurityException.class, () -> reader.onSuccess(List.of(parsed)));
        }
        MessageBuilder gpo = new MessageBuilder();
        gpo.body = gpo.footer = gpo.trailer = new Address(41, "CARD_RESPONSE");
        gpo.terminal = new ResultHolder(new ApduResponse(new byte[] {(byte) 0x80, 0, (byte) (sw >> 8), (byte) sw}));
        // No outcome message factory is registered for the requester (its message types are hidden names): the answer is refused.
        return assertThrows(SecurityException.class, () -> reader.handle(gpo.build(), request, callback));
    }

    @Test
    public void theCardsAnswerChoosesTheOnDeviceCvmValuesWhenKernelAndCardBothSupportIt() {
        answer(0x9000, ProfileFactory.create(0x82, new byte[] {0x00, 0x02}), ProfileFactory.create(0x94, new byte[] {0x08, 1, 1, 0}));
        assertSame(ON_DEVICE_LIMIT, stores.workingStore().get(0xDF8123));
        answer(0x9000, ProfileFactory.create(0x82, new byte[] {0x00, 0x00}), ProfileFactory.create(0x94, new byte[] {0x08, 1, 1, 0}));
        assertSame(NO_ON_DEVICE_LIMIT, stores.workingStore().get(0xDF8122));
    }

    @Test
    public void anErrorStatusAsksForTheNextApplicationAndMissingCardDataEndsIt() {
        answer(0x6A82);
        assertEquals(OutcomeType.SELECT_NEXT, stores.session.outcomeParameterSet.getStatus());
        assertEquals(ErrorCode.STATUS_BYTES, stores.session.errorIndication.getL2Error());
        assertEquals(0x6A, stores.session.errorIndication.getTerminal().get(3) & 0xFF);
        answer(0x9000, ProfileFactory.create(0x82, new byte[] {0x00, 0x02}));
        assertEquals(OutcomeType.END_APPLICATION, stores.session.outcomeParameterSet.getStatus());
        assertEquals(ErrorCode.CARD_DATA_MISSING, stores.session.errorIndication.getL2Error());
    }
}
