package com.app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.listener.TerminalListener;
import com.app.process.TransactionProcess;
import com.app.result.TransactionError;
import com.app.terminal.TerminalCallbacks;
import com.s.addressing.Address;
import com.s.context.TransactionContext;
import com.s.emv.DiscretionaryData;
import com.s.emv.ErrorIndication;
import com.s.emv.ProfileRegistry;
import com.s.fa.DataObjectHolder;
import com.s.ha.StateContext;
import com.s.message.MessageBuilder;
import com.s.statemachine.DefaultStateMachine;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class ErrorHandlerTest {

    private final List<Object> told = new ArrayList<>();
    private final TerminalCallbacks callbacks = new TerminalCallbacks(new TerminalListener() {
        public void onError(TransactionError error) { told.add(error); }
        public void onStopped() { told.add("stopped"); }
    }, JobKt.Job(null));
    private final TransactionContext context = new TransactionContext(null, new TransactionProcess(() -> told.add("next step")));

    /** Sends the state machine an outcome whose Error Indication holds these level 1, 2 and 3 codes. */
    private void sendError(AbstractHandler handler, int l1, int l2, int l3) {
        Address outcome = new Address(31, "OUTCOME");
        DefaultStateMachine machine = new DefaultStateMachine(callbacks, new Address(32, "TERMINAL"));
        StateContext state = new StateContext(new Address(33, "PROCESSING"));
        state.addHandler(outcome, handler);
        machine.setState(state);
        DiscretionaryData data = new DiscretionaryData();
        data.setSessionData(new ErrorIndication(new byte[] {(byte) l1, (byte) l2, (byte) l3, 0, 0, 0}));
        ProfileRegistry registry = new ProfileRegistry();
        registry.add(data);
        MessageBuilder builder = new MessageBuilder();
        builder.body = outcome;
        builder.footer = new Address(34, "KERNEL");
        builder.trailer = new Address(35, "READER");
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
    public void theLevel2ErrorWinsOverLevel1AndLevel3ErrorsAreMapped() {
        sendError(new ErrorHandler(context), 0x02, 0x08, 0);
        sendError(new ErrorHandler(context), 0x03, 0, 0);
        sendError(new ErrorHandler(context), 0, 0, 0x03);
        sendError(new ErrorHandler(context), 0, 0, 0x02);
        assertEquals(List.of(TransactionError.PROCESSING_ERROR, "next step", TransactionError.PROCESSING_ERROR, "next step",
                TransactionError.TRANSACTION_DATA_MISSING, "next step", "stopped", "next step"), told);
    }

    @Test
    public void aFailureIsAProcessingError() {
        sendError(new FailureHandler(context), 0, 0, 0);
        assertEquals(List.of(TransactionError.PROCESSING_ERROR, "next step"), told);
    }
}
