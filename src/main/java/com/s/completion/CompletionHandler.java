package com.s.completion;

import com.s.callback.Callback;
import com.s.hk.CryptoKind;
import com.s.codes.CvmOutcome;
import com.s.hk.MessageIdentifier;
import com.s.hk.ReaderSelect;
import com.s.codes.ReaderStatus;
import com.s.core.ReaderCore;
import com.s.bus.StateMachineHost;
import com.s.data.ByteValue;
import com.s.emv.CryptogramInfo;
import com.s.emv.ElementFactory;
import com.s.emv.InteractionInfo;
import com.s.emv.MessageBuilderImpl;
import com.s.emv.OutcomeMessage;
import com.s.emv.PhoneMessageTable;
import com.s.emv.TerminalCapabilities;
import com.s.emv.ThirdPartyData;
import com.s.emv.TransactionType;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.payment.PaymentMethod;
import com.s.processing.KernelProcessor;
import com.s.registry.Registry;
import com.s.fy.PaymentMethodRouter;
import com.s.session.OutcomeSession;
import com.s.session.StoreRegistry;
import com.s.session.TagStore;
import com.s.transaction.CardTransaction;
import com.s.tasks.NameCache;

/**
 * Turns the card's read results into a final outcome: it sends an interim UI message through the
 * kernel processor, then the outcome through the outcome router.
 */
public final class CompletionHandler implements EventHandler {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    private final ReaderCore core;

    private final TagStore configStore;

    private final TagStore stripeStore;

    private final TagStore terminalStore;

    private final OutcomeSession flow;

    /**
     * All four fields come from one registry; getStores() must return a StoreRegistry or the cast
     * throws.
     */
    public CompletionHandler(ReaderCore billing) {
        core = billing;
        configStore = ((StoreRegistry) billing.getStores()).getConfigStore();
        stripeStore = ((StoreRegistry) billing.getStores()).getStripeStore();
        terminalStore = ((StoreRegistry) billing.getStores()).getTerminalStore();
        flow = ((StoreRegistry) billing.getStores()).session;
    }

    @Override
    public void handle(Message build, StateMachineHost transaction, Callback callback) {
        var cardTransaction = (CardTransaction) transaction;
        PendingOutcome pending;
        MessageIdentifier kernelMessage;
        MessageIdentifier message;
        // When the interaction info is set, the outcome is END_APPLICATION with crypto kind B and
        // a UI request on restart. Otherwise the cryptogram info decides it.
        var interactionInfo = (InteractionInfo) stripeStore.get(Integer.valueOf(57163));
        if (interactionInfo != null && interactionInfo.isSet()) {
            ReaderSelect kind = ReaderSelect.END_APPLICATION;
            CryptoKind cryptoKind = CryptoKind.B;
            pending = new PendingOutcome(kind, cryptoKind);
            var messageKey = ((InteractionInfo) this.stripeStore.get(Integer.valueOf(57163))).getTerminal().toBytes();
            // 根据交互信息查表得到提示消息
            kernelMessage = ((PhoneMessageTable) this.configStore.get(Integer.valueOf(14647601))).lookup(messageKey);
            // With no table entry, hold time, message and status stay null and pass to the builder
            // and the restart UI request unchanged.
            if (kernelMessage != null) {
                ByteValue terminal = terminalStore.get(14647597).getTerminal();
                message = kernelMessage;
                var readiness = ReaderStatus.NOT_READY;
                pending.holdTime = terminal;
                pending.message = message;
                pending.status = readiness;
            }
            var session = flow;
            var readiness = pending.status;
            message = pending.message;
            var holdTime = pending.holdTime;
            MessageBuilderImpl builder = (MessageBuilderImpl) ElementFactory.create(14647574);
            builder.setHoldTime(holdTime);
            builder.setMessage(message);
            builder.setStatus(readiness);
            // The interim message carries the session's language preference so both UI requests
            // use the same language.
            builder.setLanguagePreference(session.uiRequest.getLanguagePreference());
            PaymentMethod processingMethod = cardTransaction.application.getProcessingMethod();

            if (Registry.handlers.containsKey(processingMethod)) {
                Message processMessage = ((KernelProcessor) Registry.handlers.get(processingMethod))
                        .buildProcessMessage(cardTransaction.application.getSelection(), cardTransaction.cardInfo.getData(), builder);
                // The interim message is sent before the outcome is built, so the reader shows it
                // first.
                core.send(processMessage);

                var session2 = flow;
                var kind2 = pending.kind;

                var cryptoKind2 = pending.cryptoKind;

                var readiness2 = ReaderStatus.READY_TO_READ;

                var kernelMessage2 = pending.message;

                // A fixed hold time of 3 for the restart UI request, not the configured one used
                // elsewhere.
                var holdTime2 = ByteValue.of(3);
                // Data record and stripe records are gathered before the parameters are set and
                // the response is built.
                session2.buildDataRecord();
                session2.collectStripeRecords();
                var parameters = session2.outcomeParameters;
                parameters.setStatus(kind2);
                parameters.setCryptoKind(cryptoKind2);
                // The restart path flags a UI request on restart and completes with needEMV false.
                // The other path uses "on outcome" and true.
                parameters.setUiRequestOnRestartPresent(true);
                var uiRequest = session2.uiRequest;
                uiRequest.setHoldTime(holdTime2);
                uiRequest.setMessage(kernelMessage2);
                uiRequest.setStatus(readiness2);
                var rspBuilder = session2.responseBuilder;
                // The parameters are assigned again before build so the response carries the
                // values just set.
                rspBuilder.parameters = session2.outcomeParameters;
                var r = rspBuilder.setCommandList(session2.commandList).setUiRequest(session2.uiRequest).setDataRecord(session2.dataRecord).build();
                completeOutcome(r, cardTransaction, callback, false);
                return;
            }

            // Reached only when no handler is registered for the processing method.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        } else {
            CryptogramInfo cryptogramInfo = (CryptogramInfo) this.stripeStore.get(Integer.valueOf(40743));
            // 按 CID 决定交易结果
            ReaderSelect kind = cryptogramInfo.isTc() ? ReaderSelect.APPROVED : (cryptogramInfo.isArqc() ? ReaderSelect.ONLINE_REQUEST : (isCashTransaction() ? needsPinEntry() ? ReaderSelect.DECLINED : ReaderSelect.TRY_ANOTHER_INTERFACE : ReaderSelect.END_APPLICATION));
            CryptoKind cryptoKind = CryptoKind.NA;
            pending = new PendingOutcome(kind, cryptoKind);

            cryptogramInfo = (CryptogramInfo) this.stripeStore.get(Integer.valueOf(40743));
            if (cryptogramInfo.isTc()) {
                // A signature CVM turns the approval message into APPROVED_SIGN.
                kernelMessage = this.flow.outcomeParameters.getCvm() == CvmOutcome.OBTAIN_SIGNATURE ? MessageIdentifier.APPROVED_SIGN : MessageIdentifier.APPROVED;
                var holdTime = terminalStore.get(14647597).getTerminal();
                message = kernelMessage;
                var readiness = ReaderStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            } else if (cryptogramInfo.isArqc()) {
                // An online request uses a zero hold time. Approved and cash outcomes use the
                // configured hold time.
                var holdTime = ByteValue.fromHex("000000");
                message = MessageIdentifier.AUTHORISING_WAIT;
                var readiness = ReaderStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            } else if (isCashTransaction()) {
                // The message matches the outcome chosen above: DECLINED with the PIN condition,
                // INSERT_CARD without it.
                message = needsPinEntry() ? MessageIdentifier.DECLINED : MessageIdentifier.INSERT_CARD;
                var holdTime = terminalStore.get(14647597).getTerminal();
                var readiness = ReaderStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            } else {
                var holdTime = ByteValue.fromHex("000000");
                message = MessageIdentifier.CLEAR_DISPLAY;
                var readiness = ReaderStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            }

            var session = flow;
            ReaderSelect kind2 = pending.kind;
            CryptoKind cryptoKind2 = pending.cryptoKind;
            ReaderStatus readiness2 = pending.status;
            MessageIdentifier kernelMessage2 = pending.message;
            ByteValue holdTime2 = pending.holdTime;

            session.buildDataRecord();
            session.collectStripeRecords();
            session.outcomeParameters.setStatus(kind2);
            session.outcomeParameters.setCryptoKind(cryptoKind2);
            session.outcomeParameters.setUiRequestOnOutcomePresent(true);

            var uiRequest = session.uiRequest;
            uiRequest.setHoldTime(holdTime2);
            uiRequest.setMessage(kernelMessage2);
            uiRequest.setStatus(readiness2);
            var rspBuilder = session.responseBuilder;
            rspBuilder.parameters = session.outcomeParameters;
            var r = rspBuilder.setCommandList(session.commandList).setUiRequest(session.uiRequest).setDataRecord(session.dataRecord).build();
            completeOutcome(r, cardTransaction, callback, true);
        }
    }

    /**
     * Any of the four cash kinds counts. The terminal store must hold the transaction type or this
     * throws.
     */
    private boolean isCashTransaction() {
        TransactionType transactionType = (TransactionType) this.terminalStore.get(Integer.valueOf(156));
        return transactionType.isCashDisbursement() || transactionType.isCashAdvance() || transactionType.isCashback() || transactionType.isQuasiCash();
    }

    /**
     * True when the third-party data is present or the capability reports unsupported. An absent
     * third-party element counts as not present.
     */
    private boolean needsPinEntry() {
        ThirdPartyData thirdPartyData = (ThirdPartyData) this.stripeStore.get(Integer.valueOf(40814));
        TerminalCapabilities capabilities = (TerminalCapabilities) configStore.get(Integer.valueOf(40755));
        if (thirdPartyData != null && thirdPartyData.isPresent() || !capabilities.isSupported()) {
            capabilities.isSupported();
            if (thirdPartyData != null) {
                thirdPartyData.isPresent();
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the outcome, notifies the callback, then clears the transaction's per-read state. The
     * callback runs before the clearing, so it still sees that state.
     */
    private void completeOutcome(OutcomeMessage message, CardTransaction cardTransaction, Callback callback, boolean needEMV) {
        PaymentMethod outcomeMethod = cardTransaction.application.getOutcomeMethod();
        if (Registry.handlers.containsKey(outcomeMethod)) {
            Message processMessage = ((PaymentMethodRouter) Registry.handlers.get(outcomeMethod)).buildOutcomeMessage(cardTransaction.application.getSelection(), message, needEMV);
            core.send(processMessage);
            callback.finish();
            cardTransaction.pendingCommand = null;
            cardTransaction.issuerScheme = null;
            cardTransaction.pendingResponse = null;
            cardTransaction.online = false;
            // This clears the list object itself, which in CardDataReader is the list given to
            // onRecordsRead, so that list must be mutable.
            cardTransaction.records.clear();
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }

    /**
     * Holds the outcome kind and crypto kind fixed at creation. Message, hold time and status are
     * filled in afterwards.
     */
    final class PendingOutcome {

        private final CompletionHandler outer = CompletionHandler.this;

        final ReaderSelect kind;

        final CryptoKind cryptoKind;

        MessageIdentifier message;

        ByteValue holdTime;

        ReaderStatus status;

        PendingOutcome(ReaderSelect kind, CryptoKind cryptoKind) {
            this.kind = kind;
            this.cryptoKind = cryptoKind;
        }
    }
}
