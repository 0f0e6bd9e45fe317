package com.s.entrypoint;

import static org.junit.Assert.*;

import com.galvevik.card.CardCommands;
import com.s.ed.DefaultTransactionContext;
import com.s.payment.PaymentService;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.config.*;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.*;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.*;
import com.talrolio.mpos.sdk.transaction.outcome.*;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class DefaultEntryPointTest {
    private static final String AID = "A0000001523010";
    private final List<Object> seen = new ArrayList<>();
    private final SimulatedCard card = new SimulatedCard().file(AID, new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}));
    private final ProcessingData data = new ProcessingData();
    private final DefaultEntryPoint entryPoint = new DefaultEntryPoint();

    @Test
    public void selectionChoosesTheCardsApplicationAndHandsTheTransactionToItsKernel() {
        entryPoint.register(new Billing("06", "D-PAS"), seen::add);
        TransactionContext ctx = transaction();
        entryPoint.selectNext(ctx);
        // The kernel gets the run's runner, the transaction as the run's steps see it.
        assertEquals(1, seen.size());
        assertSame(data, ((TransactionContext) seen.get(0)).processingData());
        assertSame(data.candidateList.selected, data.entryPointResult.candidate);
        assertEquals(AID, data.entryPointResult.candidate.getAdfName());
    }

    @Test
    public void directDispatchEndsTheApplicationWithoutAFourByteNumberOrAKernelForTheChoice() {
        entryPoint.register(new Billing("02", "Other"), seen::add);
        data.unpredictableNumber = new byte[3];
        entryPoint.dispatchDirect(transaction());
        data.unpredictableNumber = new byte[4];
        data.candidateList.selected = data.candidateList.candidates.get(0);
        entryPoint.dispatchDirect(transaction());
        assertEquals(2, seen.size());
        assertEquals(OutcomeType.END_APPLICATION, ((TransactionOutcome) seen.get(1)).getType());
    }

    @Test
    public void startWithNoCombinationAllowedEndsBeforeTheFieldIsOnThroughTheHiddenNameOfTheSwitch() {
        TransactionContext ctx = transaction();
        assertThrows(LinkageError.class, () -> entryPoint.start(ctx));
        card.tap();
        assertNull(data.selectResponse);
    }

    @Test
    public void cancellingEndsTheApplicationOnceAndDropsWhatTheTransactionChose() {
        TransactionContext ctx = transaction();
        entryPoint.register(new Billing("06", "D-PAS"), seen::add);
        entryPoint.selectNext(ctx);
        ctx.cancel();
        ctx.cancel();
        assertEquals(2, seen.size());
        assertEquals(OutcomeType.END_APPLICATION, ((TransactionOutcome) seen.get(1)).getType());
        assertNull(data.entryPointResult.candidate);
        assertNull(data.candidateList);
    }

    private TransactionContext transaction() {
        data.candidateList = data.candidateList != null ? data.candidateList : new CandidateList(List.of(new Candidate(null,
                new CombinationConfiguration(AID, "06", null, false, false, false, false, null))));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration(new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), List.of());
        TransactionData transaction = new TransactionData(TransactionType.PURCHASE, Currency.getInstance("USD"), new byte[6], new byte[6], new Date());
        return new DefaultTransactionContext(config, transaction, commands, data, new OutcomeListener() {
            public void onOutcome(TransactionContext c, TransactionOutcome outcome) { seen.add(outcome); }
            public void onUiRequest(TransactionContext c, UiRequest request) { }
            public void onExtendedLoggingData(com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest r, kotlin.jvm.functions.Function1 c) { }
            public void onDataStorage(com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest r, kotlin.jvm.functions.Function1 c) { }
            public TerminalCAPublicKey findCaPublicKey(TransactionContext c, String rid, String index) { return null; }
        }, null, new PaymentService(), com.s.steps.TestRuns.inline());
    }
}
