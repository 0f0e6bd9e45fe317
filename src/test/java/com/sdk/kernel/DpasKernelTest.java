package com.sdk.kernel;

import static org.junit.Assert.*;

import com.galvevik.card.CardCommands;
import com.s.ed.DefaultTransactionContext;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.StripeStep;
import com.s.ed.Step;
import com.sdk.selection.SelectCandidateStep;
import com.s.payment.PaymentService;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.card.connectors.SimulatedCard;
import com.talrolio.mpos.sdk.cardreader.config.*;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.*;
import com.talrolio.mpos.sdk.core.emv.tlv.*;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.transaction.*;
import com.talrolio.mpos.sdk.transaction.outcome.*;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.math.BigDecimal;
import java.util.*;
import org.junit.Test;

public class DpasKernelTest {
    private final List<Object> seen = new ArrayList<>();
    private final ProcessingData data = new ProcessingData();

    private static Tlv tlv(Dashboard tag, int... bytes) {
        byte[] content = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) content[i] = (byte) bytes[i];
        return new Tlv(tag.Connect(), content);
    }

    /** A card whose GPO answers an offline TC with its AFL, dates and version, and the data objects given. */
    private static Tlv[] gpo(Tlv... more) {
        List<Tlv> tlvs = new ArrayList<>(List.of(tlv(Dashboard.APPLICATION_INTERCHANGE_PROFILE, 0, 0),
                tlv(Dashboard.APPLICATION_FILE_LOCATOR_AFL, 8, 1, 1, 0), tlv(Dashboard.APPLICATION_TRANSACTION_COUNTER_ATC, 0, 1),
                tlv(Dashboard.ISSUER_APPLICATION_DATA, 1, 2), tlv(Dashboard.CRYPTOGRAM_INFORMATION_DATA, 0x40),
                tlv(Dashboard.CARD_PROCESSING_REQUIREMENTS_CPR, 0, 0), tlv(Dashboard.APPLICATION_CRYPTOGRAM, 1, 2, 3, 4, 5, 6, 7, 8),
                tlv(Dashboard.APPLICATION_EXPIRATION_DATE, 0x49, 0x12, 0x31), tlv(Dashboard.APPLICATION_VERSION_NUMBER_CARD, 0, 1)));
        tlvs.addAll(List.of(more));
        return tlvs.toArray(new Tlv[0]);
    }

    /** The entry point selects the card's D-PAS application (its FCI with a PDOL) and hands the transaction to DpasKernel. */
    private void run(Tlv... gpo) {
        SimulatedCard card = new SimulatedCard().file("A0000001523010", new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}),
                new Tlv("A5", new byte[] {(byte) 0x9F, 0x38, 3, (byte) 0x9F, 0x66, 4})).processingOptions(gpo);
        data.candidateList = new CandidateList(List.of(new Candidate(null,
                new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null))));
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(new byte[4]));
        CardCommands commands = new CardCommands();
        commands.setConnector(card);
        TransactionContext ctx = new DefaultTransactionContext(new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), List.of()), new TransactionData(
                TransactionType.PURCHASE, Currency.getInstance("USD"), new byte[6], new byte[6], new Date()), commands, data, new OutcomeListener() {
            public void onOutcome(TransactionContext c, TransactionOutcome outcome) { seen.add(outcome.getType()); }
            public void onUiRequest(TransactionContext c, UiRequest request) { seen.add(request.getMessage()); }
            public void onExtendedLoggingData(ExtendedLoggingDataRequest r, kotlin.jvm.functions.Function1 c) { }
            public void onDataStorage(DataStorageRequest r, kotlin.jvm.functions.Function1 c) { }
            public TerminalCAPublicKey findCaPublicKey(TransactionContext c, String rid, String index) { return null; }
        }, null, new PaymentService(), new com.s.scheduler.CoroutineTaskScheduler());
        // The entry point's own outcome switch reads a hidden table (OutcomeTypeMapping), so this run is its selection,
        // then the kernel's activation as its dispatch does it, under the transaction's listener.
        ctx.runStep(new StripeStep<TransactionContext>().then(new SelectCandidateStep()).then(new Step() {
            public void handle(HandlerChain chain, Object c) { Step.DefaultImpls.handle(this, chain, (StepContext) c); }
            public void execute(StepContext c) { new DpasKernel().activate((TransactionContext) c.getData()); }
        }), ctx.outcomeListener());
    }

    @Test
    public void theKernelReadsTheCardRunsItsChainAndApprovesAnOfflineCryptogram() {
        data.availabilityEnabled = true;
        run(gpo(tlv(Dashboard.APPLICATION_EFFECTIVE_DATE, 0x20, 1, 1), tlv(Dashboard.OFFLINE_BALANCE_FOR_D_PAS, 0, 0, 0, 0, 0x12, 0x34)));
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, OutcomeType.APPROVED), seen);
        assertTrue(data.terminalVerificationResults().isFlagEighth()); // ODA not performed: no signed data
        assertEquals(new BigDecimal("12.34"), data.balance);
    }

    @Test
    public void processingRestrictionsEndACardWithoutEffectiveDateAndOdaFailsWithoutCaKey() {
        run(gpo());
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, OutcomeType.END_APPLICATION), seen);
        seen.clear();
        run(gpo(tlv(Dashboard.APPLICATION_EFFECTIVE_DATE, 0x20, 1, 1), tlv(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA, 1, 2)));
        assertEquals(OutcomeType.END_APPLICATION, seen.get(seen.size() - 1));
        assertTrue(data.terminalVerificationResults().isFlagThird()); // ODA failed
    }
}
