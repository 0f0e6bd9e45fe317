package com.sdk.kernel;

import static com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.*;
import static org.junit.Assert.*;

import com.galvevik.card.CardCommands;
import com.pos.kernel.KernelConfiguration;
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
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.math.BigDecimal;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: the run's tasks run as coroutines, whose exception handling looks up android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class DpasKernelTest {
    private static final String AID = "A0000001523010";
    private static final byte[] PAN = ByteUtils.fromHex("6510000000000123");
    private static final Tlv VERSION = tlv(APPLICATION_VERSION_NUMBER_CARD, "0001");
    private final List<Object> seen = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();
    private final List<byte[]> exceptionFile = new ArrayList<>();
    private boolean balanceShown;
    private String cpr = "0000";
    private boolean overCvmLimit;
    private com.s.cvm.CcvResult ccv = new com.s.cvm.CcvResult(false, false);
    private ProcessingData data;
    private final KernelConfiguration kernelConfiguration = new KernelConfiguration();
    private TransactionOutcome outcome;

    private static Tlv tlv(Dashboard tag, String hex) {
        return new Tlv(tag.Connect(), ByteUtils.fromHex(hex));
    }

    /** The application's FCI: its DF name, and its PDOL with the issuer discretionary data given. */
    private static SimulatedCard fci(SimulatedCard card, Tlv... issuerData) {
        Tlv pdol = tlv(PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL, "9F66049F02069F37045F2A029C01");
        return card.file(AID, tlv(DEDICATED_FILE_DF_NAME, AID), new Tlv("A5", SimulatedCard.concat(issuerData.length == 0 ? new Tlv[] {pdol}
                : new Tlv[] {pdol, new Tlv("BF0C", SimulatedCard.concat(issuerData))})));
    }

    /**
     * A card whose GPO answers the cryptogram (CID), its CPR and the AFL of SFI 1's records 1 and 2: record 1 holds its PAN and dates,
     * record 2 the data objects given.
     */
    private SimulatedCard card(String cid, Tlv... record2) {
        return fci(new SimulatedCard()).processingOptions(tlv(APPLICATION_INTERCHANGE_PROFILE, "0000"), tlv(APPLICATION_FILE_LOCATOR_AFL, "08010200"),
                tlv(APPLICATION_TRANSACTION_COUNTER_ATC, "0001"), tlv(ISSUER_APPLICATION_DATA, "0102"), tlv(CRYPTOGRAM_INFORMATION_DATA, cid),
                tlv(CARD_PROCESSING_REQUIREMENTS_CPR, cpr), tlv(APPLICATION_CRYPTOGRAM, "0102030405060708"))
                .record(1, 1, new Tlv("5A", PAN), tlv(APPLICATION_EXPIRATION_DATE, "491231"), tlv(APPLICATION_EFFECTIVE_DATE, "200101"), VERSION)
                .record(1, 2, record2);
    }

    /**
     * The entry point selects the card's D-PAS application with the combination's pre-processing result (its TTQ) and
     * kernel configuration, and hands the transaction of 12.50 to DpasKernel.
     */
    private void run(boolean registered, boolean dataStorage, SimulatedCard card) {
        data = new ProcessingData();
        data.accounts().addAll(exceptionFile);
        data.availabilityEnabled = balanceShown;
        data.ccvResult = ccv;
        CombinationConfiguration combination = new CombinationConfiguration(AID, "06", null, false, dataStorage, false, false, null,
                null, null, null, null, null, null, null, null, kernelConfiguration);
        data.candidateList = new CandidateList(List.of(new Candidate(null, combination)));
        TransactionData transaction = new TransactionData(TransactionType.PURCHASE, Currency.getInstance("USD"),
                ByteUtils.fromHex("000000001250"), new byte[6], new Date());
        data.processingBuild = new PreProcessingData(transaction, List.of(combination));
        PreProcessingIndicators indicators = new PreProcessingIndicators();
        indicators.setQualifiers(new TerminalTransactionQualifiers(ByteUtils.fromHex("36004000")));
        indicators.setFourthIndicator(overCvmLimit);
        data.processingBuild.getPreProcessingIndicators().add(new kotlin.Pair<>(combination, indicators));
        CardCommands commands = new CardCommands();
        commands.setConnector((CardConnector) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CardConnector.class},
                (proxy, method, args) -> (method.getName().equals("transceive") ? sent.add(SimulatedCard.hex((byte[]) args[0])) : true)
                        ? method.invoke(card, args) : null));
        final TransactionContext ctx = new DefaultTransactionContext(new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[3]), "0840", "0001"), List.of()), transaction, commands, data, new OutcomeListener() {
            public void onOutcome(TransactionContext c, TransactionOutcome o) { seen.add((outcome = o).getType()); }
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

    private void run(SimulatedCard card) {
        run(false, false, card);
    }

    @Test
    public void theKernelReadsTheAflsRecordsAfterAGpoWithTheTerminalsDataAndApprovesItsTc() {
        balanceShown = true;
        run(card("40", tlv(OFFLINE_BALANCE_FOR_D_PAS, "000000001234")));
        String un = SimulatedCard.hex(data.unpredictableNumber);
        // GPO: the TTQ of pre-processing, the amount, a fresh unpredictable number, the currency and the transaction type.
        assertEquals(List.of("00A4040007" + AID + "00", "80A8000013831136004000000000001250" + un + "08400000", "00B2010C00", "00B2020C00"), sent);
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, OutcomeType.APPROVED), seen);
        assertEquals(new BigDecimal("12.34"), data.balance);
        assertTrue(data.terminalVerificationResults().isFlagEighth()); // ODA not performed: no signed data
        // Registered with the entry point it runs inside the selection, whose outcome mapping is hidden.
        com.s.steps.TestRuns.assertUncaught(LinkageError.class, () -> run(true, false, card("40")));
    }

    @Test
    public void theOutcomeKeepsTheCvmChosen() {
        cpr = "8000"; // online PIN, which the TTQ supports
        run(card("40"));
        assertEquals(CardholderVerificationMethod.ONLINE_PIN, outcome.getParams().getCvm());
        cpr = "1000"; // CD-CVM performed, which the TTQ supports; over pre-processing's CVM limit
        overCvmLimit = true;
        ccv = new com.s.cvm.CcvResult(true, false);
        run(card("40"));
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, outcome.getParams().getCvm());
    }

    @Test
    public void theCardsCryptogramDecidesTheOutcome() {
        run(card("00"));
        run(card("80"));
        assertEquals(List.of(OutcomeType.DECLINED, OutcomeType.ONLINE_REQUEST), seen.stream().filter(o -> o instanceof OutcomeType).toList());
    }

    @Test
    public void missingCardDataEndsTheRunInAnOutcome() {
        run(card("40").record(1, 1, tlv(APPLICATION_EXPIRATION_DATE, "491231"), tlv(APPLICATION_EFFECTIVE_DATE, "200101"), VERSION)); // no PAN
        run(card("40").record(1, 1, VERSION)); // no dates: the processing restrictions end it
        run(fci(new SimulatedCard()).processingOptions(tlv(APPLICATION_FILE_LOCATOR_AFL, "08010200"))); // no records
        assertEquals(List.of(OutcomeType.APPROVED, OutcomeType.END_APPLICATION, OutcomeType.END_APPLICATION),
                seen.stream().filter(o -> o instanceof OutcomeType).toList());
    }

    @Test
    public void usageControlChecksTheExceptionFileAndTheAucOnlyWhereTheCardGivesIt() {
        exceptionFile.add(PAN);
        run(card("40")); // on the exception file, without issuer country
        assertTrue(data.terminalVerificationResults().getFirstFlags().isSet(ByteInfo.Bit.FIFTH));
        exceptionFile.clear();
        run(card("40", tlv(ISSUER_COUNTRY_CODE, "0840"))); // no AUC
        run(card("40", tlv(ISSUER_COUNTRY_CODE, "0840"), tlv(APPLICATION_USAGE_CONTROL, "1500")));
        assertTrue(data.statusInformation().flags.isSet(ByteInfo.Bit.FOURTH)); // the routing marks the TSI
        assertTrue(data.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.FIFTH)); // domestic purchase not allowed
        assertEquals(List.of(OutcomeType.DECLINED, OutcomeType.APPROVED, OutcomeType.DECLINED), seen.stream().filter(o -> o instanceof OutcomeType).toList());
    }

    @Test
    public void anExpiredApplicationIsDeclinedWhereTheCombinationsKernelConfigurationSaysSo() {
        kernelConfiguration.flags.set(ByteInfo.Bit.THIRD, true); // decline if expired
        run(card("40").record(1, 1, new Tlv("5A", PAN), tlv(APPLICATION_EXPIRATION_DATE, "011231"), tlv(APPLICATION_EFFECTIVE_DATE, "000101"), VERSION));
        assertTrue(data.terminalVerificationResults().getSecondFlags().isSet(ByteInfo.Bit.SEVENTH));
        assertEquals(OutcomeType.DECLINED, seen.get(seen.size() - 1));
    }

    @Test
    public void odaWithoutItsDataMarksTheTvrForTerminalActionAnalysisAndWithItGoesOnToTheHiddenIssuerKeyChecks() {
        run(card("40", tlv(SIGNED_DYNAMIC_APPLICATION_DATA, "0102")));
        assertTrue(data.terminalVerificationResults().isFlagThird()); // ODA failed, ICC data missing: declined
        assertEquals(OutcomeType.DECLINED, seen.get(seen.size() - 1));
        seen.clear();
        // The refusal fails the selection's task, which stops at the runner's hidden message table (README).
        com.s.steps.TestRuns.assertStopsAtHiddenTable(() -> run(card("40", tlv(SIGNED_DYNAMIC_APPLICATION_DATA, "0102"),
                tlv(CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD, "92"), tlv(ISSUER_PUBLIC_KEY_CERTIFICATE, "01"),
                tlv(ISSUER_PUBLIC_KEY_REMAINDER, "01"), tlv(ISSUER_PUBLIC_KEY_EXPONENT, "03"))));
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, "A000000152/92"), seen);
        assertFalse(data.terminalVerificationResults().isFlagThird()); // the ODA data check passed
    }

    @Test
    public void theCardsFeatureDescriptorIsReadFromItsFciBeforeGpo() {
        // Its bits are read through hidden names (README "Hidden names"): the task fails there, before GPO, and stops at the runner's hidden table.
        com.s.steps.TestRuns.assertStopsAtHiddenTable(() -> run(false, true, fci(card("40"), tlv(CARD_FEATURE_DESCRIPTOR, "01020304"))));
        assertEquals(List.of("00A4040007" + AID + "00"), sent);
    }
}
