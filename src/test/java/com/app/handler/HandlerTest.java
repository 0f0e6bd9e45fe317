package com.app.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.listener.TerminalListener;
import com.app.listener.TransactionOutcome;
import com.app.process.TransactionProcess;
import com.app.result.TransactionError;
import com.app.terminal.TagDataProvider;
import com.app.terminal.TerminalCallbacks;
import com.s.addressing.Address;
import com.s.context.TransactionContext;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.fa.DataObjectHolder;
import com.s.ha.StateContext;
import com.s.message.MessageBuilder;
import com.s.statemachine.DefaultStateMachine;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class HandlerTest {

    private final List<Object> told = new ArrayList<>();
    private final TerminalCallbacks callbacks = new TerminalCallbacks(new TerminalListener() {
        public void onError(TransactionError error) { told.add(error); }
        public void onStopped() { told.add("stopped"); }
        public void onOutcome(TransactionOutcome outcome) { told.add(outcome); }
    }, JobKt.Job(null));
    private final TransactionContext context = new TransactionContext(new DataStores(
            new TagStore(Map.of(0x5A, new TerminalBase(0x5A, new byte[] {0x54, 0x13}))), new TagStore(Map.of()),
            new TagStore(Map.of(0x95, new TerminalBase(0x95, new byte[5])))), new TransactionProcess(() -> told.add("next step")));

    private void send(AbstractHandler handler, TerminalBase outcomeObject) {
        DefaultStateMachine machine = new DefaultStateMachine(callbacks, new Address(32, "TERMINAL"));
        StateContext state = new StateContext(new Address(33, "PROCESSING"));
        state.addHandler(new Address(31, "OUTCOME"), handler);
        machine.setState(state);
        ProfileRegistry registry = new ProfileRegistry();
        registry.add(outcomeObject);
        MessageBuilder builder = new MessageBuilder();
        builder.body = new Address(31, "OUTCOME");
        builder.footer = builder.trailer = new Address(34, "KERNEL");
        builder.terminal = new DataObjectHolder(registry);
        machine.handle(builder.build());
    }

    @Test
    public void aFailureIsReportedAsAProcessingErrorAndTheTransactionGoesOn() {
        send(new FailureHandler(context), new TerminalBase(0x95, new byte[5]));
        assertEquals(List.of(TransactionError.PROCESSING_ERROR, "next step"), told);
        assertTrue(callbacks.completion.isCompleted());
    }

    @Test
    public void theTransactionDataIsReadFromTheContextsStores() {
        TagDataProvider data = new TagDataProvider(context);
        assertArrayEquals(new byte[] {0x54, 0x13}, data.getPan());
        // Any tag: the working store, then the terminal's, then the card's; none holds 9F37.
        assertArrayEquals(new byte[5], data.findTagBytes(0x95));
        assertArrayEquals(new byte[0], data.findTagBytes(0x9F37));
    }
}
