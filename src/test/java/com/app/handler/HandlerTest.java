package com.app.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.listener.TerminalListener;
import com.app.listener.TransactionOutcome;
import com.app.result.CvmResult;
import com.app.result.OutcomeStatus;
import com.app.process.TransactionProcess;
import com.app.result.TransactionError;
import com.app.terminal.TerminalCallbacks;
import com.s.addressing.Address;
import com.s.context.TransactionContext;
import com.s.emv.DiscretionaryData;
import com.s.emv.ErrorIndication;
import com.s.emv.OutcomeParameterSet;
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

    /** Sends the state machine an outcome whose Error Indication holds these level 1, 2 and 3 codes. */
    private void sendError(AbstractHandler handler, int l1, int l2, int l3) {
        DiscretionaryData data = new DiscretionaryData();
        data.setSessionData(new ErrorIndication(new byte[] {(byte) l1, (byte) l2, (byte) l3, 0, 0, 0}));
        send(handler, data);
    }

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
    public void anOutcomeWithAKernelErrorIsReportedAndTheTransactionGoesOn() {
        sendError(new ErrorHandler(context), 0, 0x02, 0);
        assertEquals(List.of(TransactionError.CARD_AUTHENTICATION_FAILURE, "next step"), told);
        assertTrue(callbacks.completion.isCompleted());
    }

    @Test
    public void theLevel2ErrorWinsOverLevel1AndLevel3ErrorsAreMappedAndAFailureIsAProcessingError() {
        sendError(new ErrorHandler(context), 0x02, 0x08, 0);
        sendError(new ErrorHandler(context), 0x03, 0, 0);
        sendError(new ErrorHandler(context), 0, 0, 0x03);
        sendError(new ErrorHandler(context), 0, 0, 0x02);
        sendError(new FailureHandler(context), 0, 0, 0);
        assertEquals(List.of(TransactionError.PROCESSING_ERROR, "next step", TransactionError.PROCESSING_ERROR, "next step",
                TransactionError.TRANSACTION_DATA_MISSING, "next step", "stopped", "next step",
                TransactionError.PROCESSING_ERROR, "next step"), told);
    }

    private TransactionOutcome outcome(int status, int cvm) {
        told.clear();
        send(new EmvHandler(context), new OutcomeParameterSet(new byte[] {(byte) status, 0, 0, (byte) cvm, 0, 0, 0, 0}));
        return (TransactionOutcome) told.get(0);
    }

    @Test
    public void anEmvOutcomeIsReportedWithItsStatusCvmAndTheTransactionData() {
        TransactionOutcome approved = outcome(0x10, 0x10);
        assertEquals(OutcomeStatus.APPROVED, approved.getStatus());
        assertEquals(CvmResult.OBTAIN_SIGNATURE, approved.getCvm());
        assertArrayEquals(new byte[] {0x54, 0x13}, approved.getData().getPan());
        // Any tag: the working store, then the terminal's, then the card's; none holds 9F37.
        assertArrayEquals(new byte[5], approved.getData().findTagBytes(0x95));
        assertArrayEquals(new byte[0], approved.getData().findTagBytes(0x9F37));
    }

    @Test
    public void otherStatusesAndCvmsAreMapped() {
        assertEquals(OutcomeStatus.TRY_AGAIN, outcome(0x60, 0x00).getStatus());
        assertEquals(OutcomeStatus.DECLINED, outcome(0x40, 0x00).getStatus());
        assertEquals(CvmResult.NO_CVM, outcome(0x30, 0x00).getCvm());
        assertEquals(CvmResult.ONLINE_PIN, outcome(0x30, 0xF0).getCvm());
    }
}
