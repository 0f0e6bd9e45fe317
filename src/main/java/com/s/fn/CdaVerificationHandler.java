/*
 * Runs the combined data authentication step for a card transaction and passes control to the next
 * handler only when every stage succeeds. The key recovery helper first finds the CA public key,
 * then recovers the issuer key, checks whether it is revoked, and recovers the ICC key. After each
 * stage the handler reads the result back from the card transaction. When all keys are present,
 * the card's signed data is RSA-opened with the ICC key and run through a group of checks. Any
 * missing key, revoked issuer key, exception or failed check goes to reportCamFailure, which sends
 * a CAM_FAILED outcome and clears the transaction's keys.
 */
package com.s.fn;

import com.s.process.MessageFactory;
import com.s.callback.Callback;
import com.s.cda.KeyRecovery;
import com.s.cda.SignatureVerifier;
import com.s.checks.CidCheck;
import com.s.fj.TransformedBytesCheck;
import com.s.checks.RelayResistanceCheck;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaDecryptor;
import com.s.emv.CryptogramInformationData;
import com.s.emv.TerminalFlags;
import com.s.emv.TerminalVerificationResults;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.error.ErrorCode;
import com.s.bus.StateMachineHost;
import com.s.flow.TransactionRouter;
import com.s.addressing.Address;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.s.handlers.EventHandler;
import com.s.recovery.DynamicDataRecovery;
import com.s.recovery.RelayResistanceDataRecovery;
import com.s.recovery.SignedDataRecovery;
import com.s.registry.Registry;
import com.s.transaction.CardTransaction;
import com.s.signed.RelayResistanceSignedData;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
import com.s.util.Bytes;
import com.s.gn.AllOfAssessmentGroup;

public final class CdaVerificationHandler implements EventHandler {

    private TagStore cardStore;
    private TagStore terminalStore;
    private TagStore flowStore;
    private ReaderSession readerSession;
    private EventHandler nextHandler;
    private TransactionRouter router;
    /**
     * Used in two places: the key recovery helper receives it, and verifySignature calls it
     * directly to open the signed data with the ICC key.
     */
    private RsaDecryptor dataReader;
    /**
     * Built with the card transaction given to the constructor, while handle checks keys on the
     * transaction it is passed, so recovered keys are only seen when both are the same object.
     */
    private KeyRecovery dolProcessor;
    private SignatureVerifier signatureVerifier;
    private NameCache nameCache;

    public CdaVerificationHandler(TransactionRouter router, CardTransaction cardSession, RsaDecryptor reader, CryptoProvider crypto, EventHandler nextHandler) {
        this.nameCache = NameCache.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
        this.router = router;
        this.cardStore = ((DataStores) this.router.getDataStores()).getCardStore();
        this.terminalStore = ((DataStores) this.router.getDataStores()).getTerminalStore();
        this.flowStore = ((DataStores) this.router.getDataStores()).getFlowStore();
        this.readerSession = ((DataStores) this.router.getDataStores()).session;
        this.nextHandler = nextHandler;
        this.dataReader = reader;
        this.dolProcessor = new KeyRecovery(cardSession, this.router, crypto, reader);
        this.signatureVerifier = new SignatureVerifier(cardSession, this.router, crypto);
    }

    @Override
    public final void handle(Message request, StateMachineHost cardData, Callback callback) {
        CardTransaction cardSession = (CardTransaction) cardData;
        TerminalVerificationResults ds = (TerminalVerificationResults) this.cardStore.get(149);
        TerminalFlags t = (TerminalFlags) this.terminalStore.get(40797);
        // Read outside the try block, so a missing entry 40759 raises an exception here instead of
        // producing a CAM failure outcome; these bytes are later handed to the data recovery as
        // its second input.
        byte[] amsdBytes = this.cardStore.get(40759).getValue().toByteArray();
        Bytes.wrap(amsdBytes).toHex();

        // Recover the CA, issuer and ICC public keys in turn; any gap ends the step with CAM failed
        try {
            KeyRecovery keyRecovery = this.dolProcessor;
            NameCache log = keyRecovery.logger;
            // The CA key lookup runs only when entry 143 is present; otherwise caPublicKey keeps
            // its current value, which is null after a previous failure cleared it, and the check
            // below fails.
            if (keyRecovery.tagStore.get(143) != null) {
                byte[] dfName = keyRecovery.getTagValue(132);
                byte[] keyIndex = keyRecovery.getTagValue(143);
                TerminalCAPublicKey caPublicKey = keyRecovery.keyProvider.findCaKey(dfName, keyIndex);
                keyRecovery.session.caPublicKey = caPublicKey;
            }
            if (cardSession.caPublicKey == null) {
                this.reportCamFailure(cardSession, callback);
                return;
            }
            this.dolProcessor.recoverIssuerKey();
            if (cardSession.issuerPublicKey == null) {
                this.reportCamFailure(cardSession, callback);
                return;
            }
            KeyRecovery revocation = this.dolProcessor;
            NameCache revocationLog = revocation.logger;
            byte[] revocationDfName = revocation.getTagValue(132);
            byte[] revocationKeyIndex = revocation.getTagValue(143);
            // The revocation lookup uses the same two tag values as the CA key search, plus the
            // serial number of the recovered issuer key.
            revocation.session.issuerKeyRevoked = revocation.keyProvider.isRevoked(revocationDfName, revocationKeyIndex, revocation.session.issuerPublicKey.getSerialNumber());
            if (cardSession.issuerKeyRevoked) {
                this.reportCamFailure(cardSession, callback);
                return;
            }
            this.dolProcessor.recoverIccKey();
            if (cardSession.iccPublicKey == null) {
                this.reportCamFailure(cardSession, callback);
                return;
            }
        } catch (Exception e) {
            this.reportCamFailure(cardSession, callback);
            return;
        }

        if (this.verifySignature(ds, amsdBytes, cardSession)) {
            this.nextHandler.handle(request, cardSession, callback);
            return;
        }
        this.reportCamFailure(cardSession, callback);
    }

    /**
     * Returns true only when the assessment of the added checks passes. It returns false when
     * terminal entry 40779 is missing, when its length differs from the ICC modulus length (for
     * example, a 128-byte modulus needs a 128-byte value), or when decryption or a check throws.
     */
    private boolean verifySignature(TerminalVerificationResults t, byte[] amsdBytes, CardTransaction cardSession) {
        TerminalBase cardAdditionalData = this.terminalStore.get(40779);
        if (cardAdditionalData == null) {
            return false;
        } else if (cardAdditionalData.getValue().length() != cardSession.iccPublicKey.getModulus().length) {
            int length = cardSession.iccPublicKey.getModulus().length;
            cardAdditionalData.getValue().length();
            return false;
        } else {
            try {
                byte[] dataBytes = this.dataReader.decrypt(cardAdditionalData.getValue().toByteArray(), cardSession.iccPublicKey.getModulus(), cardSession.iccPublicKey.getExponent());
                t.isRelayResistancePerformed();
                // When relay resistance was performed, the relay resistance form of the signed
                // data is recovered and a relay resistance check is added; otherwise the dynamic
                // data form is recovered with only the CID and hash checks.
                if (t.isRelayResistancePerformed()) {
                    SignatureVerifier verifier = this.signatureVerifier;
                    CryptoProvider crypto = verifier.crypto;
                    SignedDataRecovery recovery = new RelayResistanceDataRecovery(dataBytes, amsdBytes, crypto);
                    verifier.attach(recovery);
                    AllOfAssessmentGroup checks = new AllOfAssessmentGroup();
                    // Compares the cryptogram information data in entry 40743 with what was
                    // recovered from the signed data.
                    checks.add(new CidCheck((CryptogramInformationData) verifier.tagStore.get(40743), recovery.getRecoveredData()));
                    checks.add(new RelayResistanceCheck(verifier.context, verifier.tagStore, (RelayResistanceSignedData) recovery.getRecoveredData()));
                    // Compares the verifier's hash data against the transaction hash carried
                    // inside the recovered data.
                    checks.add(new TransformedBytesCheck(verifier.getHashData(), recovery.getRecoveredData().getTransactionHash(), verifier.crypto));
                    return checks.performAssessment();
                } else {
                    SignatureVerifier verifier = this.signatureVerifier;
                    CryptoProvider crypto = verifier.crypto;
                    SignedDataRecovery recovery = new DynamicDataRecovery(dataBytes, amsdBytes, crypto);
                    verifier.attach(recovery);
                    AllOfAssessmentGroup checks = new AllOfAssessmentGroup();
                    checks.add(new CidCheck((CryptogramInformationData) verifier.tagStore.get(40743), recovery.getRecoveredData()));
                    checks.add(new TransformedBytesCheck(verifier.getHashData(), recovery.getRecoveredData().getTransactionHash(), verifier.crypto));
                    return checks.performAssessment();
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Sets the CDA failed flag, builds a CAM_FAILED outcome with the hold time from flow entry
     * 14647597, and sends it through the message builder registered for the application's outcome
     * address. If no builder is registered it throws SecurityException before finishing the
     * callback or clearing any keys.
     */
    private void reportCamFailure(CardTransaction cardSession, Callback callback) {
        TerminalVerificationResults ds = (TerminalVerificationResults) this.cardStore.get(149);
        ds.setCdaFailed();
        Bytes ats = this.flowStore.get(14647597).getValue();
        ReaderSession readerSession = this.readerSession;
        ErrorCode errorCode = ErrorCode.CAM_FAILED;
        readerSession.reset();
        readerSession.userInterfaceRequest.setHoldTime(ats);
        ProfileRegistry readerRecord = readerSession.buildOutcome(errorCode);
        Address kernelId = cardSession.application.getOutcomeMethod();
        if (Registry.handlers.containsKey(kernelId)) {
            MessageFactory processMessageBuilder = (MessageFactory) Registry.handlers.get(kernelId);
            Message request = processMessageBuilder.build(cardSession.application.getSelection(), readerRecord, false);
            this.router.sendCardData(request);
            callback.finish();
            // Clearing the keys, the revocation flag and the records after the outcome is sent
            // means a later pass over this transaction must recover every key again.
            cardSession.caPublicKey = null;
            cardSession.iccPublicKey = null;
            cardSession.issuerPublicKey = null;
            cardSession.issuerKeyRevoked = false;
            cardSession.records.clear();
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
