package com.s.fn;

import com.s.process.MessageFactory;
import com.s.callback.Callback;
import com.s.emv.ApplicationCryptogram;
import com.s.emv.CaPublicKeyIndex;
import com.s.emv.CryptogramInformationData;
import com.s.emv.MeasuredProcessingTime;
import com.s.emv.ReferenceControlParameter;
import com.s.emv.RelayResistanceCounter;
import com.s.emv.RelayResistanceData;
import com.s.emv.RelayResistanceLog;
import com.s.emv.TerminalVerificationResults;
import com.s.emv.ProfileRegistry;
import com.s.error.ErrorCode;
import com.s.bus.StateMachineHost;
import com.s.flow.TransactionRouter;
import com.s.addressing.Address;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.s.handlers.EventHandler;
import com.s.registry.Registry;
import com.s.transaction.CardTransaction;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
import com.s.bytes.ByteUtils;
import com.s.util.Bytes;

/**
 * Checks the cryptogram returned by the card before passing control on. A missing cryptogram ends
 * with CARD_DATA_MISSING, and a rejected error flag ends with CARD_DATA_ERROR.
 */
public final class CryptogramCheckHandler implements EventHandler {

    private TagStore cardStore;
    private TagStore terminalStore;
    private TagStore flowStore;
    private ReaderSession readerSession;
    private EventHandler nextHandler;
    private TransactionRouter router;
    private NameCache nameCache;

    public CryptogramCheckHandler(TransactionRouter router, EventHandler nextHandler) {
        this.nameCache = NameCache.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
        this.router = router;
        this.cardStore = ((DataStores) this.router.getDataStores()).getCardStore();
        this.terminalStore = ((DataStores) this.router.getDataStores()).getTerminalStore();
        this.flowStore = ((DataStores) this.router.getDataStores()).getFlowStore();
        this.readerSession = ((DataStores) this.router.getDataStores()).session;
        this.nextHandler = nextHandler;
    }

    @Override
    public final void handle(Message request, StateMachineHost cardData, Callback callback) {
        CardTransaction cardSession = (CardTransaction) cardData;
        ApplicationCryptogram cryptogram = (ApplicationCryptogram) this.terminalStore.get(40742);
        CryptogramInformationData terminalSupportData = (CryptogramInformationData) this.terminalStore.get(40743);
        ReferenceControlParameter cryptogramFlags = (ReferenceControlParameter) this.cardStore.get(14647572);
        TerminalVerificationResults ds = (TerminalVerificationResults) this.cardStore.get(149);
        // The hold time is read before branching, so the flow store must hold this entry even on
        // paths that proceed without an outcome.
        Bytes holdTime = this.flowStore.get(14647597).getValue();
        if (cryptogram == null) {
            ReaderSession readerSession = this.readerSession;
            ErrorCode errorCode = ErrorCode.CARD_DATA_MISSING;
            readerSession.reset();
            readerSession.userInterfaceRequest.setHoldTime(holdTime);
            this.sendOutcome(readerSession.buildOutcome(errorCode), cardSession, callback);
        } else {
            // For an AAC, the error flag ends the transaction only when CDA was requested. Without
            // a CDA request, the AAC goes on to the next step despite the flag.
            if (terminalSupportData.isAac()) {
                if (cryptogramFlags.isCdaRequested() && cryptogramFlags.hasErrorFlag()) {
                    ReaderSession readerSession = this.readerSession;
                    ErrorCode errorCode = ErrorCode.CARD_DATA_ERROR;
                    readerSession.reset();
                    readerSession.userInterfaceRequest.setHoldTime(holdTime);
                    this.sendOutcome(readerSession.buildOutcome(errorCode), cardSession, callback);
                } else {
                    this.nextHandler.handle(request, cardSession, callback);
                }
            } else {
                // For any type other than AAC, the error flag always ends the transaction,
                // whatever the CDA request.
                if (cryptogramFlags.hasErrorFlag()) {
                    ReaderSession readerSession = this.readerSession;
                    ErrorCode errorCode = ErrorCode.CARD_DATA_ERROR;
                    readerSession.reset();
                    readerSession.userInterfaceRequest.setHoldTime(holdTime);
                    this.sendOutcome(readerSession.buildOutcome(errorCode), cardSession, callback);
                    return;
                }

                // Record the relay resistance figures when relay resistance was performed
                if (ds.isRelayResistancePerformed()) {
                    RelayResistanceLog onlineResultGroup = (RelayResistanceLog) this.terminalStore.get(87);
                    if (onlineResultGroup != null) {
                        CaPublicKeyIndex issuerSupport = (CaPublicKeyIndex) this.terminalStore.get(143);
                        // A missing CA public key index is passed to record as null.
                        Bytes issuerSupportValue = null;
                        if (issuerSupport != null) {
                            issuerSupportValue = issuerSupport.getValue();
                        }

                        RelayResistanceCounter terminalSupportDepList = (RelayResistanceCounter) this.cardStore.get(14648071);
                        RelayResistanceData cardTransactionData = (RelayResistanceData) this.terminalStore.get(14648066);
                        // The data needs at least four bytes. Byte 1 becomes transCount, and bytes
                        // 2 and 3 become transType. Shorter data throws
                        // ArrayIndexOutOfBoundsException.
                        byte[] data = cardTransactionData.getValue().toByteArray();
                        int transType = ByteUtils.toInt(new byte[]{data[2], data[3]});
                        int transCount = ByteUtils.toInt(new byte[]{data[1]});
                        MeasuredProcessingTime tlvELPIN = (MeasuredProcessingTime) this.cardStore.get(14648070);
                        byte[] elpinTlv = tlvELPIN.getValue().toByteArray();
                        long elpin = ByteUtils.toLong(elpinTlv);
                        long value10 = elpin / 10L;
                        // The value is divided by ten and capped at 999. For example, 4567 records
                        // 456, and 12345 records 999.
                        int elpinLimit = value10 > 999L ? 999 : (int) Math.floor(elpin / 10.0);
                        onlineResultGroup.record(issuerSupportValue, terminalSupportDepList.getValue(), transType, transCount, elpinLimit);
                    }
                }

                this.nextHandler.handle(request, cardSession, callback);
            }
        }
    }

    /**
     * Sends the outcome through the builder registered for the card's kernel, then completes the
     * callback. If no builder exists, a SecurityException is thrown and the callback is never
     * completed.
     */
    private void sendOutcome(ProfileRegistry readerRecord, CardTransaction cardSession, Callback callback) {
        Address kernelId = cardSession.application.getOutcomeMethod();
        if (Registry.handlers.containsKey(kernelId)) {
            MessageFactory processMessageBuilder = (MessageFactory) Registry.handlers.get(kernelId);
            Message request = processMessageBuilder.build(cardSession.application.getSelection(), readerRecord, false);
            this.router.sendCardData(request);
            callback.finish();
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
