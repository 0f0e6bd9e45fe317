package com.talrolio.mpos.sdk.transaction.processing;

import com.gardatia.select.SelectResponseData;
import com.lorlatec.carddata.CardData;
import com.lorlatec.cpr.CardProcessingRequirements;
import com.lorlatec.terminal.TerminalState;
import com.pos.decision.CryptogramDecision;
import com.pos.kernel.KernelConfiguration;
import com.s.s.ProcessingOptionsResponse;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.sdk.flags.FlagRegister;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.s.cvm.CcvResult;
import com.s.settings.Settings;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;

/** The state of one transaction that the kernel's steps read and fill in. */
public class ProcessingData {
    /** Whether the card's data storage is used in this transaction. */
    public boolean dataStorageUsed;
    /** The data storage the SDK user returned for this transaction, or null. */
    public com.talrolio.mpos.sdk.data.readdatarecord.DataStorage dataStorage;

    // Kernel steps of com/s.
    /** The CVM outcome a CVM step chose. */
    public OutcomeParameters outcomeParameters;
    /** The card's confirmation code verification, as the CD-CVM rules read it; none performed by default. */
    public CcvResult ccvResult = new CcvResult(false, false);
    /** Whether the amount is over the floor, CVM and transaction limits (D-PAS initiation). */
    public boolean floorLimitExceeded;
    public boolean cvmLimitExceeded;
    public boolean transactionLimitExceeded;
    /** The pre-processing result: each combination with its indicators. */
    public PreProcessingData processingBuild;
    /** Whether the outcome's first UI request is held for its hold time before the next is shown. */
    public boolean holdEnabled;
    /** The candidates the selection found, and whether the outcome is shown (com/sdk outcome steps). */
    public CandidateList candidateList;
    public boolean outcomeEnabled;
    private final Settings cvmResults = new Settings();

    // The data-storage chain (gardatia readrecord, datastorage, pdol).
    private final com.s.ea.DataObjectList pdol = new com.s.ea.DataObjectList((byte[]) null);

    private SelectResponseData pdolSelection;

    /**
     * The card's PDOL with the values the terminal gives it; the PDOL update writes into it. Its entries are
     * those of the PDOL (9F38) in the selected application's FCI, read once for each selection.
     */
    public com.s.ea.DataObjectList Connect() {
        if (pdolSelection != selectResponse) {
            pdolSelection = selectResponse;
            pdol.clear();
            Object template = selectResponse == null || selectResponse.fciTemplate == null ? null : selectResponse.fciTemplate.getFciProprietaryTemplate();
            Tlv tlv = template instanceof com.galvevik.emv.ProprietaryTemplateDataSelect ? ((com.galvevik.emv.ProprietaryTemplateDataSelect) template).getFciTemplateTlv() : null;
            pdol.getEntries().addAll(new com.s.ea.DataObjectList(tlv == null ? null : tlv.getContent()).getEntries());
        }
        return pdol;
    }

    /** A copy of the PDOL as it stands now, which later updates leave as it is. */
    public com.s.ea.DataObjectList building() {
        return new com.s.ea.DataObjectList(pdol);
    }

    /** The CVM results the CVM steps set. */
    public Settings cvmResults() {
        return cvmResults;
    }

    private CardProcessingRequirements cardProcessingRequirements;
    private TerminalTransactionQualifiers terminalTransactionQualifiers;

    /** The card's processing requirements (CPR) from the GPO response. */
    public CardProcessingRequirements getCardProcessingRequirements() {
        return cardProcessingRequirements;
    }

    public void setCardProcessingRequirements(CardProcessingRequirements cardProcessingRequirements) {
        this.cardProcessingRequirements = cardProcessingRequirements;
    }

    /** The terminal transaction qualifiers (TTQ) in force for this transaction. */
    public TerminalTransactionQualifiers getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
    }

    public void setTerminalTransactionQualifiers(TerminalTransactionQualifiers terminalTransactionQualifiers) {
        this.terminalTransactionQualifiers = terminalTransactionQualifiers;
    }

    // What the contactless kernel's steps read from the card and decide on it.
    /** The card's GET PROCESSING OPTIONS response; null until read, or when it failed. */
    public ProcessingOptionsResponse accessories;
    /** The entry point's result: the candidate selected for this transaction. */
    public final EntryPointResult entryPointResult = new EntryPointResult();
    /** What SELECT of the candidate returned, and the entry point's pre-processing outcome for it. */
    public SelectResponseData selectResponse;
    public PreProcessingIndicators preProcessingIndicators = new PreProcessingIndicators();
    /** Whether the card data cache is switched on, and whether cached data was applied. */
    public boolean cardDataCacheEnabled;
    public boolean cacheApplied;
    private Connect connection = () -> false;
    private final Accessories cryptogramType = new Accessories();
    private final CardData cardData = new CardData();
    private final FlagRegister terminalVerificationResults = new FlagRegister();
    private final CryptogramDecision cryptogramDecision = new CryptogramDecision();
    private KernelConfiguration kernelConfiguration = new KernelConfiguration();
    private final List<Tlv> collectedTlvs = new ArrayList<>();

    /** The cryptogram the card returned: Billing an AAC (declined offline), Build an ARQC (online). */
    public static final class Accessories {
        public boolean Billing;
        public boolean Build;
    }

    /** The card's connection, which the reader gives. */
    public void setConnection(Connect connection) {
        this.connection = connection;
    }

    public Connect connection() {
        return connection;
    }

    public static final class EntryPointResult {
        public Candidate candidate;
    }

    /**
     * Takes what the entry point found for the selected candidate's combination (its AID and kernel): the
     * pre-processing indicators with the TTQ they carry, and the combination's kernel configuration.
     */
    public void takeCombination(Candidate candidate) {
        if (processingBuild == null || candidate == null) return;
        for (kotlin.Pair<com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration, PreProcessingIndicators> pair : processingBuild.getPreProcessingIndicators()) {
            com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration combination = pair.getFirst();
            if (combination.getApplicationIdentifier().equals(candidate.getApplicationIdentifier())
                    && combination.getKernelId().equals(candidate.getKernelId())) {
                preProcessingIndicators = pair.getSecond().deepCopy();
                if (preProcessingIndicators.getQualifiers() != null) terminalTransactionQualifiers = preProcessingIndicators.getQualifiers();
                if (combination.getKernelConfiguration() != null) kernelConfiguration = combination.getKernelConfiguration();
                return;
            }
        }
    }

    /** Cached card data is keyed by the selected application, so it needs one. */
    public boolean isCardDataCacheSupported() {
        return entryPointResult.candidate != null;
    }

    /** The card's PAN (5A); empty when the card gave none. */
    public byte[] pan() {
        byte[] pan = cardData.findTlv("5A").getContent();
        return pan == null ? new byte[0] : pan;
    }

    public byte[] panSequenceNumber() {
        return cardData.findTlv(Dashboard.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.Connect()).getContent();
    }

    public Accessories accessories() {
        return cryptogramType;
    }

    /** The data objects read from the card. */
    public CardData business() {
        return cardData;
    }

    /** The card's signed dynamic application data, or null. */
    public byte[] a() {
        return cardData.findTlv(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect()).getContent();
    }

    /** The checks' findings, written into the TVR. */
    public TerminalState Terminal() {
        return new TerminalState(terminalVerificationResults);
    }

    /** The terminal verification results (TVR). */
    public FlagRegister terminalVerificationResults() {
        return terminalVerificationResults;
    }

    public CryptogramDecision cryptogramDecision() {
        return cryptogramDecision;
    }

    /** The kernel's terminal action analysis settings. */
    public KernelConfiguration kernelConfiguration() {
        return kernelConfiguration;
    }

    /** The data objects read from the card's records. */
    public List<Tlv> collectedTlvs() {
        return collectedTlvs;
    }

    // The com/s kernel steps' flags and handler (sdkversion, cq feature checks).
    /** What the running transaction asks of the SDK user; the host of the run gives it. */
    public com.s.transaction.SdkHandler sdkHandler;
    private final List<byte[]> exceptionFile = new ArrayList<>();

    /** The terminal exception file: the PANs of the cards the terminal refuses; the host of the run fills it. */
    public List<byte[]> accounts() {
        return exceptionFile;
    }

    // com/sdk steps.
    /** The terminal's data objects of this transaction (com/sdk/steps TerminalDataStep puts them). */
    public final List<Tlv> terminalData = new ArrayList<>();

    /** The card's data object with this tag, else the terminal's, or null when neither gave one. */
    public Tlv As(String tag) {
        Tlv tlv = cardData.findTlv(tag);
        if (tlv.getContent() == null) {
            for (Tlv terminal : terminalData) {
                if (terminal.getTag().equalsIgnoreCase(tag)) return terminal;
            }
        }
        return tlv.getContent() == null ? null : tlv;
    }
    /** The card's optional features (data storage, extended logging, tearing recovery), as its feature descriptor gives them; null until read. */
    public com.sdk.featuredata.FeatureRecord cardFeatures;
    /** Whether the card's extended logging is used in this transaction. */
    public boolean extendedLoggingUsed;
    /** The ICC dynamic number recovered from the card's signed dynamic data, once it is verified. */
    public byte[] dynamicNumber;

    // The entry point's state (com/s/entrypoint, com/s/ed).
    /** Set when the entry point starts the transaction again. */
    public boolean restarted;
    /** The reader configuration the entry point's last start read. */
    public com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration readerConfiguration;
    /** Whether the card data of this transaction is kept for a later one (the payment goes on then). */
    public boolean cardDataKept;
    /** The unpredictable number of the transaction (9F37). */
    public byte[] unpredictableNumber = new byte[0];

    public byte[] Dashboard() {
        return unpredictableNumber;
    }

    /** Whether an application was chosen and handed to a kernel. */
    public boolean burden() {
        return entryPointResult.candidate != null;
    }

    /** Drops the last selection's results before another selection. */
    public void connected() {
        selectResponse = null;
        entryPointResult.candidate = null;
    }

    /** Drops what the transaction read and chose. */
    public void clear() {
        connected();
        candidateList = null;
        outcomeParameters = null;
        collectedTlvs.clear();
    }

    // The offline data authentication checks (lorlatec oda).
    private final com.s.tsi.Tsi transactionStatusInformation = new com.s.tsi.Tsi();

    /** The transaction status information (TSI, 9B); its first byte's bit 8 tells that ODA was performed. */
    public com.s.tsi.Tsi You() {
        return transactionStatusInformation;
    }

    // The data-storage write (galvevik WriteDataStorageStep).
    /** The card's data storage; disabled until the card gives its directory. */
    public com.lorrerex.storage.DataStorageInfo dataStorageInfo = new com.lorrerex.storage.DataStorageInfo(
            null, new com.lorrerex.storage.ContainerFilter(java.util.Collections.emptyList()), java.util.Collections.emptyList());
    /** Whether the card was asked to write its data storage in this transaction. */
    public boolean dataStorageRequested;
    private final com.galvevik.datastorage.DataStorageState dataStorageState = new com.galvevik.datastorage.DataStorageState();

    public com.galvevik.datastorage.DataStorageState dataStorageState() {
        return dataStorageState;
    }

    /** The card's feature version number (9F6F), or null. */
    public Tlv cardFeatureVersionNumber() {
        return As(Dashboard.CARD_FEATURE_VERSION_NUMBER.Connect());
    }

    /** The card's feature descriptor (9F70) as the feature read found it, or null. */
    public com.sdk.featuredata.FeatureRecord cardFeatureDescriptor() {
        return cardFeatures;
    }

    // The data-storage read (com/s/dg).
    public final com.lorrerex.storage.DirectoryTransformer directoryTransformer = new com.lorrerex.storage.DirectoryTransformer();
    /** The SDK user's data storage data objects (write templates, the card features expected); the host sets them. */
    public List<Tlv> dataStorageParameters = new ArrayList<>();
    private final com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.InMemoryContainerStorage containerStorage =
            new com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.InMemoryContainerStorage();

    /** The data containers to read: the selected application's data container read list. */
    public com.lorrerex.storage.ContainerConfiguration containerConfiguration() {
        Candidate candidate = entryPointResult.candidate;
        return new com.lorrerex.storage.ContainerConfiguration(
                candidate == null ? java.util.Collections.emptyList() : candidate.getDataContainerReadList());
    }

    /** The data storage file is the one the card's directory names. */
    public com.lorrerex.storage.DataStorageInfo dataStorageFile() {
        return dataStorageInfo;
    }

    public void addContainerContent(com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent content) {
        containerStorage.add(content);
    }

    /** The data containers read from the card, which the SDK user reads with the data storage request. */
    public com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerStorage containerStorage() {
        return containerStorage;
    }

    // The reader's connection state (lorlatec ConnectionStatusStep).
    private final com.s.cj.FlagData connectionStatus = new com.s.cj.FlagData();

    /** A status byte whose bit 8 tells whether the reader is connected to the card. */
    public com.s.cj.FlagData connectionStatus() {
        return connectionStatus;
    }

    // Offline data authentication (com/s/ck OfflineDataAuthenticationData).
    /** The card's track 2 equivalent data (tag 57). */
    public com.s.dw.TrackData track2() {
        return new com.s.dw.TrackData(cardData.findTlv("57").getContent());
    }

    /** The data object with this tag read from the card's records, or null. */
    public Tlv findRecordTlv(String tag) {
        for (Tlv tlv : collectedTlvs) {
            if (tag.equals(tlv.getTag())) return tlv;
        }
        return null;
    }

    /** The card's response data object with this tag, or null. */
    public Tlv findResponseTlv(String tag) {
        return As(tag);
    }

    /** The card's cryptogram data object (from its GENERATE AC response) with this tag, or null. */
    public Tlv findCryptogramTlv(String tag) {
        return As(tag);
    }

    public byte[] unpredictableNumber() {
        return unpredictableNumber;
    }

    /** The data the terminal gave the card (the PDOL values), which the CDA transaction hash starts with. */
    public com.s.ea.DataObjectList transactionData() {
        return pdol;
    }

    /** The records whose data objects the CDA transaction hash covers; null until the card answers. */
    public RecordData recordData;

    public static final class RecordData {
        private final AuthenticationRecords records = new AuthenticationRecords();

        public AuthenticationRecords authenticationRecords() {
            return records;
        }
    }

    public static final class AuthenticationRecords {
        public final List<Tlv> entries = new ArrayList<>();
    }

    /** The application selection's result (com/s/ck OdaDataProvider). */
    public final Selection selection = new Selection();

    public final class Selection {
        /** The selected application, or null before one is selected. */
        public Candidate getApplication() {
            return entryPointResult.candidate;
        }
    }

    /** The data objects the card gave. */
    public List<Tlv> cardTlvs() {
        return cardData.tlvs;
    }

    // The GPO response steps (com/s/bm).
    /** Whether this transaction resumes from the card data kept by an earlier one (StepContext.info()). */
    public boolean resumesFromKeptCardData;

    /** The application cryptogram (9F26) the card gave, or null. */
    public Tlv can() {
        return As(Dashboard.APPLICATION_CRYPTOGRAM.Connect());
    }

    // The kernel's output (com/sdk/outputflow, com/s/cj).
    /** Whether the output gives the cardholder the card's offline balance (the reader's setting). */
    public boolean availabilityEnabled;
    /** The card's offline balance, when it has one. */
    public final com.sdk.outputdata.Availability availability = new com.sdk.outputdata.Availability(this);
    /** The balance shown to the cardholder, or null. */
    public java.math.BigDecimal balance;

    // The data-storage output (com/sdk/storage DataStorageTlvBuilder).
    /** The transaction status information (TSI, 9B). */
    public com.s.tsi.Tsi transactionStatusInformation() {
        return transactionStatusInformation;
    }
    /** The application cryptogram (9F26) the output gives; taken from the card when first asked. */
    public byte[] applicationCryptogram;

    public byte[] computeApplicationCryptogram() {
        Tlv cryptogram = can();
        return cryptogram == null ? null : cryptogram.getContent();
    }

    /** The selected application's AID (9F06), or null. */
    public byte[] getAidTerminal() {
        Candidate candidate = entryPointResult.candidate;
        return candidate == null ? null : com.s.ds.ByteExtensionsKt.hexStringToBytes(candidate.getApplicationIdentifier());
    }

    /** The selected application's DF name (84) from its FCI, or null. */
    public byte[] getDedicatedFileName() {
        com.galvevik.emv.FciTemplate<?> fci = selectResponse == null ? null : selectResponse.fciTemplate;
        return fci == null ? null : fci.getDfName().getContent();
    }

    /** The card's data object with this tag: one the card must give (empty with its tag when it gave none), one it may give (or null). */
    public Tlv getMandatoryTlv(String tag) {
        return cardData.findTlv(tag);
    }

    public Tlv getTlv(String tag) {
        return As(tag);
    }

    public Tlv getOptionalTlv(String tag) {
        return As(tag);
    }

    // The card id check (lorlatec oda CardIdCheckStep) and the transaction-type routing (com/s/cv TransactionTypeRouter).
    private final TerminalTod terminalTod = new TerminalTod();

    /** The terminal's value that the card's (OfflineDataAuthenticationData.cardTod) must equal when data storage is used; nothing sets it yet. */
    public TerminalTod As() {
        return terminalTod;
    }

    public static final class TerminalTod {
        public byte[] Connect;
    }

    /** The transaction status information (TSI, 9B), as the routing marks it. */
    public com.s.tsi.Tsi statusInformation() {
        return transactionStatusInformation;
    }

    /** The checks' findings, written into the TVR. */
    public TerminalState verificationResults() {
        return Terminal();
    }

    /** Set when the transaction gave no amount or no currency. */
    public boolean missingTransactionInput;
}
