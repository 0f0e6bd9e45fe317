package com.sdk.kernel;

import static com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.*;
import static org.junit.Assert.*;

import com.galvevik.card.CardCommands;
import com.s.bytes.ByteUtils;
import com.s.dp.ByteInfo;
import com.s.ed.DefaultTransactionContext;
import com.s.entrypoint.DefaultEntryPoint;
import com.s.payment.PaymentService;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.card.connectors.*;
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
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class DpasKernelTest {
    private final List<Object> seen = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();
    private final ProcessingData data = new ProcessingData();

    private static Tlv tlv(Dashboard tag, String hex) {
        return new Tlv(tag.Connect(), ByteUtils.fromHex(hex));
    }

    /** A card whose GPO answers an offline TC with its AFL, version, the expiry date and the data objects given. */
    private static Tlv[] gpo(String expiry, Tlv... more) {
        List<Tlv> tlvs = new ArrayList<>(List.of(tlv(APPLICATION_INTERCHANGE_PROFILE, "0000"), tlv(APPLICATION_FILE_LOCATOR_AFL, "08010100"),
                tlv(APPLICATION_TRANSACTION_COUNTER_ATC, "0001"), tlv(ISSUER_APPLICATION_DATA, "0102"), tlv(CRYPTOGRAM_INFORMATION_DATA, "40"),
                tlv(CARD_PROCESSING_REQUIREMENTS_CPR, "0000"), tlv(APPLICATION_CRYPTOGRAM, "0102030405060708"),
                tlv(APPLICATION_EXPIRATION_DATE, expiry), tlv(APPLICATION_VERSION_NUMBER_CARD, "0001")));
        tlvs.addAll(List.of(more));
        return tlvs.toArray(new Tlv[0]);
    }

    /** The entry point selects the card's D-PAS application (its FCI with a PDOL) and hands the transaction to DpasKernel. */
    private void run(boolean registered, Tlv... gpo) {
        SimulatedCard card = new SimulatedCard().file("A0000001523010", new Tlv("84", new byte[] {(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}),
                new Tlv("A5", new byte[] {(byte) 0x9F, 0x38, 3, (byte) 0x9F, 0x66, 4})).processingOptions(gpo);
        data.candidateList = new CandidateList(List.of(new Candidate(null,
                new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null))));
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(new byte[4]));
        CardCommands commands = new CardCommands();
        commands.setConnector((CardConnector) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CardConnector.class},
                (proxy, method, args) -> sent.add(method.getName() + (args == null ? "" : Arrays.deepToString(args))) ? method.invoke(card, args) : null));
        final TransactionContext ctx = new DefaultTransactionContext(new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), List.of()), new TransactionData(
                TransactionType.PURCHASE, Currency.getInstance("USD"), new byte[6], new byte[6], new Date()), commands, data, new OutcomeListener() {
            public void onOutcome(TransactionContext c, TransactionOutcome outcome) { seen.add(outcome.getType()); }
            public void onUiRequest(TransactionContext c, UiRequest request) { seen.add(request.getMessage()); }
            public void onExtendedLoggingData(ExtendedLoggingDataRequest r, kotlin.jvm.functions.Function1 c) { }
            public void onDataStorage(DataStorageRequest r, kotlin.jvm.functions.Function1 c) { }
            public TerminalCAPublicKey findCaPublicKey(TransactionContext c, String rid, String index) {
                return seen.add(rid + "/" + index) ? new TerminalCAPublicKey("C0FFEE", "03") : null; }
        }, null, new PaymentService(), com.s.steps.TestRuns.inline());
        // The selection's own outcome mapping is hidden, so the kernel runs as the transaction's run, its outcome to the listener.
        DefaultEntryPoint entryPoint = new DefaultEntryPoint();
        entryPoint.register(new Billing("06", "D-PAS"), registered ? new DpasKernel() : selected -> new DpasKernel().activate(ctx));
        entryPoint.selectNext(ctx);
    }

    @Test
    public void theKernelReadsTheCardRunsItsChainAndApprovesAnOfflineCryptogram() {
        Tlv[] card = gpo("491231", tlv(APPLICATION_EFFECTIVE_DATE, "200101"), tlv(OFFLINE_BALANCE_FOR_D_PAS, "000000001234"));
        data.availabilityEnabled = true;
        run(false, card);
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, OutcomeType.APPROVED), seen);
        assertTrue(data.terminalVerificationResults().isFlagEighth()); // ODA not performed: no signed data
        assertEquals(new BigDecimal("12.34"), data.balance);
        assertTrue(sent.toString(), sent.contains("transceive[[-128, -88, 0, 0, 6, -125, 4, 0, 0, 0, 0, 0]]")); // GPO: 83 with the PDOL's 9F66
        // Registered with the entry point it runs inside the selection, whose outcome mapping is hidden.
        data.balance = null;
        com.s.steps.TestRuns.assertUncaught(LinkageError.class, () -> run(true, card));
        assertEquals(new BigDecimal("12.34"), data.balance);
    }

    @Test
    public void theUsagePipelineRoutesThePurchaseToTheCardsUsageControl() {
        run(false, gpo("491231", tlv(APPLICATION_EFFECTIVE_DATE, "200101"), tlv(ISSUER_COUNTRY_CODE, "0840"), tlv(APPLICATION_USAGE_CONTROL, "1500"),
                new Tlv("5A", ByteUtils.fromHex("6510000000000123"))));
        assertTrue(data.statusInformation().flags.isSet(ByteInfo.Bit.FOURTH)); // the routing marks the TSI
        assertTrue(data.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.FIFTH)); // domestic purchase not allowed
    }

    @Test
    public void anExpiredApplicationSetsItsTvrBitAndIsDeclinedWhereTheKernelSaysSo() {
        data.kernelConfiguration().flags.set(ByteInfo.Bit.THIRD, true); // decline if expired
        run(false, gpo("011231", tlv(APPLICATION_EFFECTIVE_DATE, "000101")));
        assertTrue(data.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.SEVENTH));
        assertEquals(OutcomeType.DECLINED, seen.get(seen.size() - 1));
    }

    @Test
    public void processingRestrictionsEndACardWithoutEffectiveDate() {
        run(false, gpo("491231"));
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, OutcomeType.END_APPLICATION), seen);
    }

    @Test
    public void withItsDataAndTheTransactionsCaKeyOdaGoesOnToTheIssuerKeyChecksWhoseDispatcherIsHidden() {
        // The refusal fails the selection's task, which stops at the runner's hidden message table (README).
        com.s.steps.TestRuns.assertStopsAtHiddenTable(() -> run(false, gpo("491231", tlv(APPLICATION_EFFECTIVE_DATE, "200101"), tlv(SIGNED_DYNAMIC_APPLICATION_DATA, "0102"),
                tlv(CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD, "92"), tlv(ISSUER_PUBLIC_KEY_CERTIFICATE, "01"),
                tlv(ISSUER_PUBLIC_KEY_REMAINDER, "01"), tlv(ISSUER_PUBLIC_KEY_EXPONENT, "03"))));
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, "A000000152/92"), seen);
        assertFalse(data.terminalVerificationResults().isFlagThird()); // the ODA data check passed
    }
}
