package com.app.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.listener.TerminalListener;
import com.app.listener.TransactionOutcome;
import com.app.process.TransactionProcess;
import com.app.result.CvmResult;
import com.app.result.OutcomeStatus;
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
import com.s.error.ErrorCode;
import com.s.ha.StateContext;
import com.s.hk.ErrorHandler;
import com.s.hk.ResponseCode;
import com.s.outcome.OutcomeCvm;
import com.s.message.MessageBuilder;
import com.s.statemachine.DefaultStateMachine;
import com.zaldanix.data.DataStores;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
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

    /** Sends the state machine an outcome whose Error Indication holds these level 1, 2 and 3 errors. */
    private void sendError(ErrorHandler l1, ErrorCode l2, ResponseCode l3) {
        ErrorIndication error = new ErrorIndication();
        error.setErrorHandler(l1);
        error.setErrorKind(l2);
        error.setErrorCode(l3);
        DiscretionaryData data = new DiscretionaryData();
        data.setSessionData(error);
        send(new com.app.handler.ErrorHandler(context), data);
    }

    /** The outcome the EMV handler reports for an Outcome Parameter Set with this status and CVM. */
    private TransactionOutcome outcome(OutcomeType status, OutcomeCvm cvm) {
        told.clear();
        OutcomeParameterSet parameters = new OutcomeParameterSet();
        parameters.setStatus(status);
        parameters.setCvm(cvm);
        send(new EmvHandler(context), parameters);
        return (TransactionOutcome) told.get(0);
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
        sendError(ErrorHandler.OK, ErrorCode.CAM_FAILED, ResponseCode.OK);
        assertEquals(List.of(TransactionError.CARD_AUTHENTICATION_FAILURE, "next step"), told);
        assertTrue(callbacks.completion.isCompleted());
    }

    @Test
    public void theLevel2ErrorWinsOverLevel1ThenLevel3ErrorsAreMappedAndAFailureIsAProcessingError() {
        sendError(ErrorHandler.TRANSMISSION_ERROR, ErrorCode.STATUS_BYTES, ResponseCode.OK);
        sendError(ErrorHandler.PROTOCOL_ERROR, ErrorCode.OK, ResponseCode.OK);
        sendError(ErrorHandler.OK, ErrorCode.OK, ResponseCode.AMOUNT_NOT_PRESENT);
        sendError(ErrorHandler.OK, ErrorCode.OK, ResponseCode.STOP);
        send(new FailureHandler(context), new TerminalBase(0x95, new byte[5]));
        assertEquals(List.of(TransactionError.FAILED_STATUS_WORD, "next step", TransactionError.PROCESSING_ERROR, "next step",
                TransactionError.TRANSACTION_DATA_MISSING, "next step", "stopped", "next step",
                TransactionError.PROCESSING_ERROR, "next step"), told);
    }

    @Test
    public void anEmvOutcomeIsReportedWithItsStatusCvmAndTheTransactionData() {
        TransactionOutcome approved = outcome(OutcomeType.APPROVED, OutcomeCvm.OBTAIN_SIGNATURE);
        assertEquals(OutcomeStatus.APPROVED, approved.getStatus());
        assertEquals(CvmResult.OBTAIN_SIGNATURE, approved.getCvm());
        assertArrayEquals(new byte[] {0x54, 0x13}, approved.getData().getPan());
        // Any tag: the working store, then the terminal's, then the card's; none holds 9F37.
        assertArrayEquals(new byte[5], approved.getData().findTagBytes(0x95));
        assertArrayEquals(new byte[0], approved.getData().findTagBytes(0x9F37));
        assertEquals(OutcomeStatus.TRY_AGAIN, outcome(OutcomeType.TRY_ANOTHER_INTERFACE, OutcomeCvm.NO_CVM).getStatus());
        assertEquals(OutcomeStatus.DECLINED, outcome(OutcomeType.END_APPLICATION, OutcomeCvm.NO_CVM).getStatus());
        assertEquals(CvmResult.NO_CVM, outcome(OutcomeType.ONLINE_REQUEST, OutcomeCvm.NO_CVM).getCvm());
        assertEquals(CvmResult.ONLINE_PIN, outcome(OutcomeType.ONLINE_REQUEST, OutcomeCvm.ONLINE_PIN).getCvm());
    }
}
