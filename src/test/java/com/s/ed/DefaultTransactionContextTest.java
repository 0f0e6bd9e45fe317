package com.s.ed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galvevik.card.CardCommands;
import com.lorlatec.flow.StepContext;
import com.s.payment.PaymentService;
import com.s.scheduler.CoroutineTaskScheduler;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.*;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class DefaultTransactionContextTest {
    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private DataStorageResponse answer;

    @Test
    public void theRunsDataStorageRequestIsAnsweredByTheTransactionsListener() {
        Tlv data = new Tlv("9F7F", new byte[] {1, 2});
        answer = new DataStorageResponse(new byte[] {0x05}, data, new PdolUpdate(Collections.emptyList()));
        TransactionContext ctx = transaction();
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new com.s.dg.DataStorageReadStep()));
        assertSame(data, ctx.processingData().Billing_3.As);
        assertEquals(OutcomeType.APPROVED, outcomes.get(0).getType());
    }

    @Test
    public void howARunEndsReachesTheListenerAsTheTransactionsOutcome() {
        TransactionContext ctx = transaction();
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new Step() {
            public void execute(StepContext context) { context.decline(); }
        }));
        ctx.runNextStep(new StripeStep<TransactionContext>().then(new com.sdk.selection.SelectCandidateStep()));
        assertEquals(OutcomeType.DECLINED, outcomes.get(0).getType());
        assertEquals(OutcomeType.DECLINED, outcomes.get(0).getParams().getStatus());
        // The card answers the SELECT with 6A82: no candidate is left, the application ends.
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(1).getType());
    }

    private TransactionContext transaction() {
        ProcessingData data = new ProcessingData();
        data.candidateList = new CandidateList(List.of(new Candidate(null,
                new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null))));
        CardCommands commands = new CardCommands();
        commands.setConnector(new SimulatedCard());
        return new DefaultTransactionContext(null, null, commands, data, new OutcomeListener() {
            public void onOutcome(TransactionContext c, TransactionOutcome outcome) { outcomes.add(outcome); }
            public void onUiRequest(TransactionContext c, UiRequest request) { }
            public void onExtendedLoggingData(com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest r, kotlin.jvm.functions.Function1 c) { }
            public void onDataStorage(com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest r, kotlin.jvm.functions.Function1 c) { c.invoke(answer); }
            public TerminalCAPublicKey findCaPublicKey(TransactionContext c, String rid, String index) { return null; }
        }, null, new PaymentService(), new CoroutineTaskScheduler());
    }
}
