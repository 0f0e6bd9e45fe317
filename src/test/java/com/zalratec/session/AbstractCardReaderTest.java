package com.zalratec.session;

import static org.junit.Assert.assertEquals;

import com.s.addressing.Address;
import com.s.apdu.ApduResponse;
import com.s.callback.Callback;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.fa.DataObjectHolder;
import com.s.fa.ErrorHandlerHolder;
import com.s.fa.ResultHolder;
import com.s.gt.ReadRecordParser;
import com.s.hk.ErrorHandler;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.Outcome;
import com.s.routing.Endpoint;
import com.s.routing.MessageRouter;
import com.s.routing.Policy;
import com.s.session.SessionContext;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class AbstractCardReaderTest {

    private final List<Object> told = new ArrayList<>();
    private final SimulatedCard card = new SimulatedCard().record(1, 1, new Tlv("5A", new byte[] {0x54, 0x13}));
    private final Address kernel = new Address(42, "KERNEL");
    private final MessageRouter router = new MessageRouter(null);
    private final AbstractCardReader reader = new AbstractCardReader(
            new SessionContext(new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()),
                    new TagStore(new HashMap<>())), router), new ReadRecordParser(() -> 0)) {
        public void onError(ErrorHandler error) { told.add(error); }
        public void onStatus(short status) {
            told.add(status);
            complete(new ProfileRegistry(), false);
        }
        public Message buildResult(ProfileRegistry registry, boolean flag) {
            MessageBuilder builder = new MessageBuilder();
            builder.body = builder.footer = new Address(43, "OUTCOME");
            builder.trailer = kernel;
            builder.terminal = new DataObjectHolder(registry);
            return builder.build();
        }
        public void onFailure() { told.add("failure"); }
        public void onSuccess(List<TerminalBase> tags) { told.add(tags); }
    };

    /** Hands the reader the card's answer to READ RECORD of SFI 1 and this record number, or another payload. */
    private void respond(Outcome payload) {
        MessageBuilder builder = new MessageBuilder();
        builder.body = builder.footer = builder.trailer = new Address(41, "CARD_RESPONSE");
        builder.terminal = payload;
        reader.handle(builder.build(), null, new Callback() {
            public void proceed(Address state) { }
            public void finish() { told.add("finished"); }
        });
    }

    private Outcome readRecord(int number) {
        return new ResultHolder(new ApduResponse(card.transceive(new byte[] {0, (byte) 0xB2, (byte) number, 0x0C, 0})));
    }

    @Test
    public void aRecordTheCardDoesNotHoldEndsWithItsStatusWordAndTheResultGoesOut() {
        router.register(new Endpoint() {
            public void receive(Message message) { told.add(message.getHeader().name); }
            public Address getAddress() { return kernel; }
            public Address getLocalAddress() { return new Address(44, "INIT"); }
            public Policy getPolicy() { return Policy.SYNC; }
        });
        respond(readRecord(2));
        assertEquals(List.of((short) 0x6A83, "OUTCOME", "finished"), told);
    }

    @Test
    public void aRecordReadIsParsedAndAnErrorOrOtherPayloadIsReported() {
        // The parser copies each value through the hidden-name dispatch, which refuses: the read fails.
        respond(readRecord(1));
        respond(new ErrorHandlerHolder(ErrorHandler.TIME_OUT_ERROR));
        respond(new DataObjectHolder(new ProfileRegistry()));
        assertEquals(List.of("failure", ErrorHandler.TIME_OUT_ERROR, ErrorHandler.TRANSMISSION_ERROR), told);
    }
}
