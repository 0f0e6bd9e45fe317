/*
 * Decides the final outcome of a card read and delivers it through the application's registered
 * outcome factory. handle takes one of two paths. If the card store holds a set InteractionInfo,
 * the outcome is END_APPLICATION with start B: a UI request goes through the kernel processor, and
 * the outcome flags a UI request on restart. Otherwise the cryptogram information and the
 * terminal's transaction type choose approved, online request, declined, try another interface or
 * end application. Both paths fill a PendingOutcome, copy it into the shared reader session's
 * outcome parameter set and UI request, and build the response. completeOutcome then sends it,
 * finishes the callback and clears the transaction's key and record state.
 */
package com.s.completion;

import com.s.callback.Callback;
import com.talrolio.mpos.sdk.transaction.outcome.Start;
import com.s.outcome.OutcomeCvm;
import com.s.hk.MessageIdentifier;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.outcome.UiStatus;
import com.s.session.SessionContext;
import com.s.bus.StateMachineHost;
import com.s.data.ByteValue;
import com.s.emv.CryptogramInformationData;
import com.s.emv.ProfileFactory;
import com.s.emv.InteractionInfo;
import com.s.emv.UserInterfaceRequest;
import com.s.emv.ProfileRegistry;
import com.s.emv.PhoneMessageTable;
import com.s.emv.ReaderFlags;
import com.s.emv.ThirdPartyData;
import com.s.emv.TransactionTypeChecker;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.addressing.Address;
import com.s.processing.KernelProcessor;
import com.s.registry.Registry;
import com.s.process.MessageFactory;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.s.transaction.CardTransaction;
import com.s.tasks.NameCache;

/**
 * Holds no per-transaction fields; each call to handle overwrites the outcome parameter set and UI
 * request of the session shared through the context's data stores.
 */
public final class CompletionHandler implements EventHandler {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    private final SessionContext core;

    /**
     * The working store, read for the message table and the ReaderFlags.
     */
    private final TagStore configStore;

    /**
     * The card store, read for the interaction info, the cryptogram information and the
     * ThirdPartyData.
     */
    private final TagStore stripeStore;

    /**
     * The terminal store, read for the configured hold time and the transaction type.
     */
    private final TagStore terminalStore;

    private final ReaderSession flow;

    /**
     * All four fields come from the context's data stores: the working, card and terminal stores
     * and the reader session.
     */
    public CompletionHandler(SessionContext billing) {
        core = billing;
        configStore = ((DataStores) billing.getDataStores()).workingStore();
        stripeStore = ((DataStores) billing.getDataStores()).cardStore();
        terminalStore = ((DataStores) billing.getDataStores()).terminalStore();
        flow = ((DataStores) billing.getDataStores()).session;
    }

    @Override
    public void handle(Message build, StateMachineHost transaction, Callback callback) {
        var cardTransaction = (CardTransaction) transaction;
        PendingOutcome pending;
        MessageIdentifier kernelMessage;
        MessageIdentifier message;
        // A present and set InteractionInfo selects the restart path; a missing or unset one falls
        // through to the cryptogram-based decision.
        var interactionInfo = (InteractionInfo) stripeStore.get(Integer.valueOf(57163));
        if (interactionInfo != null && interactionInfo.isSet()) {
            OutcomeType kind = OutcomeType.END_APPLICATION;
            Start cryptoKind = Start.B;
            pending = new PendingOutcome(kind, cryptoKind);
            var messageKey = ((InteractionInfo) this.stripeStore.get(Integer.valueOf(57163))).getTerminal().getBytes();
            // 根据交互信息查表得到提示消息
            kernelMessage = ((PhoneMessageTable) this.configStore.get(Integer.valueOf(14647601))).lookup(messageKey);
            if (kernelMessage != null) {
                ByteValue terminal = terminalStore.get(14647597).getTerminal();
                message = kernelMessage;
                var readiness = UiStatus.NOT_READY;
                pending.holdTime = terminal;
                pending.message = message;
                pending.status = readiness;
            }
            var session = flow;
            var readiness = pending.status;
            message = pending.message;
            var holdTime = pending.holdTime;
            // This UI request reaches the kernel inside the process message. A second one, written
            // into the session further down, goes out with the outcome.
            UserInterfaceRequest builder = (UserInterfaceRequest) ProfileFactory.create(14647574);
            builder.setHoldTime(holdTime);
            builder.setMessage(message);
            builder.setStatus(readiness);
            builder.setLanguagePreference(session.userInterfaceRequest.getLanguagePreference());
            Address processingMethod = cardTransaction.application.getProcessingMethod();

            if (Registry.handlers.containsKey(processingMethod)) {
                Message processMessage = ((KernelProcessor) Registry.handlers.get(processingMethod))
                        .buildProcessMessage(cardTransaction.application.getSelection(), cardTransaction.cardInfo.getData(), builder);
                core.send(processMessage);

                var session2 = flow;
                var kind2 = pending.kind;

                var cryptoKind2 = pending.cryptoKind;

                // The outcome's UI request reuses the looked-up message but reports READY_TO_READ,
                // while the request sent to the kernel carried NOT_READY.
                var readiness2 = UiStatus.READY_TO_READ;

                var kernelMessage2 = pending.message;

                // A zero hold time (three zero bytes) for the restart UI request, not the configured
                // one used elsewhere.
                var holdTime2 = ByteValue.of(3);
                // The data record and stripe records are gathered before the parameters are set
                // and the response is built; both paths keep this order.
                session2.buildDataRecord();
                session2.collectStripeRecords();
                var parameters = session2.outcomeParameterSet;
                parameters.setStatus(kind2);
                parameters.setCryptoKind(cryptoKind2);
                // The restart path flags a UI request on restart, where the other path flags one
                // on outcome.
                parameters.setUiRequestOnRestartPresent(true);
                var uiRequest = session2.userInterfaceRequest;
                uiRequest.setHoldTime(holdTime2);
                uiRequest.setMessage(kernelMessage2);
                uiRequest.setStatus(readiness2);
                var rspBuilder = session2.responseBuilder;
                // The builder's outcome parameter set is assigned just before build, so the
                // response carries the status and start set above.
                rspBuilder.outcomeParameterSet = session2.outcomeParameterSet;
                var r = rspBuilder.setCommandList(session2.commandList).setUserInterfaceRequest(session2.userInterfaceRequest).setDataRecord(session2.dataRecord).build();
                // needEMV is false on this path and true on the cryptogram path.
                completeOutcome(r, cardTransaction, callback, false);
                return;
            }

            // Reached only when no processor is registered; nothing has been sent at this point.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        } else {
            CryptogramInformationData cryptogramInfo = (CryptogramInformationData) this.stripeStore.get(Integer.valueOf(40743));
            // 按 CID 决定交易结果
            OutcomeType kind = cryptogramInfo.isTc() ? OutcomeType.APPROVED : (cryptogramInfo.isArqc() ? OutcomeType.ONLINE_REQUEST : (isCashTransaction() ? needsPinEntry() ? OutcomeType.DECLINED : OutcomeType.TRY_ANOTHER_INTERFACE : OutcomeType.END_APPLICATION));
            Start cryptoKind = Start.N_A;
            pending = new PendingOutcome(kind, cryptoKind);

            cryptogramInfo = (CryptogramInformationData) this.stripeStore.get(Integer.valueOf(40743));
            if (cryptogramInfo.isTc()) {
                // An approved outcome whose CVM is obtain-signature shows APPROVED_SIGN instead of
                // APPROVED.
                kernelMessage = this.flow.outcomeParameterSet.getCvm() == OutcomeCvm.OBTAIN_SIGNATURE ? MessageIdentifier.APPROVED_SIGN : MessageIdentifier.APPROVED;
                var holdTime = terminalStore.get(14647597).getTerminal();
                message = kernelMessage;
                var readiness = UiStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            } else if (cryptogramInfo.isArqc()) {
                // The online request uses a zero hold time of three bytes rather than the
                // terminal's configured one.
                var holdTime = ByteValue.fromHex("000000");
                message = MessageIdentifier.AUTHORISING_WAIT;
                var readiness = UiStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            } else if (isCashTransaction()) {
                // The message follows the outcome chosen above: DECLINED pairs with DECLINED, and
                // INSERT_CARD with TRY_ANOTHER_INTERFACE.
                message = needsPinEntry() ? MessageIdentifier.DECLINED : MessageIdentifier.INSERT_CARD;
                var holdTime = terminalStore.get(14647597).getTerminal();
                var readiness = UiStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            } else {
                // End application clears the display with a zero hold time.
                var holdTime = ByteValue.fromHex("000000");
                message = MessageIdentifier.CLEAR_DISPLAY;
                var readiness = UiStatus.NOT_READY;
                pending.holdTime = holdTime;
                pending.message = message;
                pending.status = readiness;
            }

            var session = flow;
            OutcomeType kind2 = pending.kind;
            Start cryptoKind2 = pending.cryptoKind;
            UiStatus readiness2 = pending.status;
            MessageIdentifier kernelMessage2 = pending.message;
            ByteValue holdTime2 = pending.holdTime;

            session.buildDataRecord();
            session.collectStripeRecords();
            session.outcomeParameterSet.setStatus(kind2);
            session.outcomeParameterSet.setCryptoKind(cryptoKind2);
            session.outcomeParameterSet.setUiRequestOnOutcomePresent(true);

            var uiRequest = session.userInterfaceRequest;
            uiRequest.setHoldTime(holdTime2);
            uiRequest.setMessage(kernelMessage2);
            uiRequest.setStatus(readiness2);
            var rspBuilder = session.responseBuilder;
            rspBuilder.outcomeParameterSet = session.outcomeParameterSet;
            var r = rspBuilder.setCommandList(session.commandList).setUserInterfaceRequest(session.userInterfaceRequest).setDataRecord(session.dataRecord).build();
            completeOutcome(r, cardTransaction, callback, true);
        }
    }

    /**
     * True when any of the four checks on the TransactionTypeChecker under 156 in the terminal
     * store holds; that value must be present.
     */
    private boolean isCashTransaction() {
        TransactionTypeChecker transactionType = (TransactionTypeChecker) this.terminalStore.get(Integer.valueOf(156));
        return transactionType.isCashDisbursementOnly() || transactionType.isUnattendedCash() || transactionType.isPurchaseWithCashback() || transactionType.isQuasiCash();
    }

    /**
     * Returns true when the card store holds ThirdPartyData reporting present, or when the working
     * store's ReaderFlags report unsupported. The ReaderFlags must be present whenever the
     * ThirdPartyData is absent or not present.
     */
    private boolean needsPinEntry() {
        ThirdPartyData thirdPartyData = (ThirdPartyData) this.stripeStore.get(Integer.valueOf(40814));
        ReaderFlags capabilities = (ReaderFlags) configStore.get(Integer.valueOf(40755));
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
     * The outcome is sent before callback.finish, and the transaction's CA, ICC and issuer public
     * keys, revocation flag and records are cleared only afterwards. With no factory registered,
     * nothing is sent or cleared before the exception.
     */
    private void completeOutcome(ProfileRegistry message, CardTransaction cardTransaction, Callback callback, boolean needEMV) {
        Address outcomeMethod = cardTransaction.application.getOutcomeMethod();
        if (Registry.handlers.containsKey(outcomeMethod)) {
            Message processMessage = ((MessageFactory) Registry.handlers.get(outcomeMethod)).build(cardTransaction.application.getSelection(), message, needEMV);
            core.send(processMessage);
            callback.finish();
            cardTransaction.caPublicKey = null;
            cardTransaction.iccPublicKey = null;
            cardTransaction.issuerPublicKey = null;
            cardTransaction.issuerKeyRevoked = false;
            cardTransaction.records.clear();
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }

    /**
     * Kind and start are fixed at construction. The message, hold time and status stay null until
     * a branch of handle sets them, then all five are copied into the session.
     */
    final class PendingOutcome {

        private final CompletionHandler outer = CompletionHandler.this;

        final OutcomeType kind;

        final Start cryptoKind;

        MessageIdentifier message;

        ByteValue holdTime;

        UiStatus status;

        PendingOutcome(OutcomeType kind, Start cryptoKind) {
            this.kind = kind;
            this.cryptoKind = cryptoKind;
        }
    }
}
