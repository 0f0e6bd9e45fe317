package com.s.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.addressing.Address;
import com.s.callback.Callback;
import com.s.crypto.CryptogramBuilder;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalOptions;
import com.s.fa.DataObjectHolder;
import com.s.gd.MessageSender;
import com.s.ha.StateContext;
import com.s.message.ExceptionOutcome;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.reader.Transceiver;
import com.s.statemachine.DefaultStateMachine;
import com.s.transaction.StateNames;
import com.s.transaction.TransactionData;
import com.sdk.channel.SecureMessenger;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The transaction kernel's processing state: the card's answer to GENERATE AC, then its verification. */
public class ProcessingStateTest {
    private final DataStores stores = new DataStores(new TagStore(new HashMap<>()), new TagStore(new HashMap<>()), new TagStore(new HashMap<>()));
    private final List<Message> routed = new ArrayList<>();
    private final Transceiver transceiver = (Transceiver) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Transceiver.class},
            (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                    : method.getName().equals("getData") ? stores : routed.add((Message) args[0]));
    private final TransactionData data = new TransactionData(null, null, new StateNames(null, null, null, null, null), null);
    private final PinHandler pin = new PinHandler(transceiver);
    private final List<String> moves = new ArrayList<>();
    private final Callback callback = new Callback() {
        public void proceed(Address state) { moves.add("proceed"); }
        public void finish() { moves.add("finish"); }
    };

    /** A PROCESS message from the reader carrying the card's answer with this cryptogram information data. */
    private Message answer(int cid) {
        ProfileRegistry answer = new ProfileRegistry();
        answer.add(ProfileFactory.create(0x9F27, new byte[] {(byte) cid}));
        answer.add(ProfileFactory.create(0x9F26, new byte[8]));
        MessageBuilder process = new MessageBuilder();
        process.body = new Address(1, "PROCESS");
        process.footer = new Address(2, "READER");
        process.trailer = new Address(3, "KERNEL");
        process.terminal = new DataObjectHolder(answer);
        return process.build();
    }

    @Test
    public void theCardsAnswerIsStoredWithTheOnlinePinThenItsCryptogramGoesOutThroughTheDataMessageBuilder() {
        stores.workingStore().put(new TerminalOptions());
        stores.workingStore().put(ProfileFactory.create(0x9F34, new byte[] {0x02, 0, 0}));
        data.keys = new com.s.context.StepEnvironment(new Address(4, "PARTY"), null, new Address(5, "DATA"));
        CompositeHandler processing = new CompositeHandler(transceiver, new ProcessingHandler(transceiver, data,
                new SecureMessenger(data, null, transceiver), new CryptogramBuilder(data, null, transceiver), pin), new VerificationHandler(transceiver, pin));
        // The data message builder's message types are hidden names: none is registered, so sending refuses.
        assertThrows(SecurityException.class, () -> processing.handle(answer(0x80), data, callback));
        assertEquals(0x04, stores.workingStore().get(0x95).getValue().get(2));
        assertEquals(0x80, stores.cardStore().get(0x9F27).getValue().get(0) & 0xFF);
    }

    @Test
    public void aCryptogramNotAskedOrNotOnlineWithAnOnlinePinGoesBackToTheSenderAsAFailure() {
        VerificationHandler verification = new VerificationHandler(transceiver, pin);
        stores.workingStore().put(ProfileFactory.create(0xDF8114, new byte[] {0x40}));
        stores.cardStore().put(ProfileFactory.create(0x9F27, new byte[] {(byte) 0x80}));
        verification.handle(null, data, callback);
        stores.workingStore().put(ProfileFactory.create(0x9F34, new byte[] {0x02, 0, 0}));
        stores.cardStore().put(ProfileFactory.create(0x9F27, new byte[] {0x40}));
        DefaultStateMachine machine = new DefaultStateMachine(data, new Address(3, "KERNEL"));
        StateContext state = new StateContext(new Address(6, "PROCESSING"));
        state.handler = verification;
        machine.setState(state);
        machine.setMessageSender(new MessageSender(transceiver, data, null));
        machine.handle(answer(0x40));
        assertEquals(List.of("proceed"), moves);
        assertEquals(new Address(2, "READER"), routed.get(0).getFooter());
        assertEquals(new Address(1, "PROCESS"), routed.get(0).getHeader());
        assertTrue(routed.get(0).getTerminal() instanceof ExceptionOutcome);
    }
}
