/*
 * Turns the result of reading card records into the next step of a transaction. On a status word,
 * a parse failure or an error, it builds an error or reset outcome from the reader session and
 * passes it to sendOutcome. On success it stores the returned records and checks that two required
 * card values are present. It also checks that the card's cryptogram information matches the
 * kernel's configured bits. It then sends a process message through the kernel processor
 * registered for the application and hands control to one of two event handlers. buildResult and
 * onSuccess look up the static Registry.handlers map and throw SecurityException when no handler
 * is registered for the application's method.
 */
package com.s.completion;

import com.s.hk.ErrorHandler;
import com.s.error.ErrorCode;
import com.s.hk.MessageIdentifier;
import com.s.outcome.UiStatus;
import com.s.gt.CryptogramResponseParser;
import com.s.session.SessionContext;
import com.s.data.ByteValue;
import com.s.emv.ReferenceControlParameter;
import com.s.emv.CryptogramInformationData;
import com.s.emv.ProfileFactory;
import com.s.emv.UserInterfaceRequest;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.emv.TransactionCounter;
import com.s.message.Message;
import com.s.addressing.Address;
import com.s.processing.KernelProcessor;
import com.zalratec.session.AbstractCardReader;
import com.s.registry.Registry;
import com.s.process.MessageFactory;
import com.zaldanix.data.TagStore;
import com.s.transaction.CardTransaction;
import com.s.gs.ReaderSession;
import com.s.handlers.EventHandler;

import java.util.List;

/**
 * Every callback except buildResult ends by sending something: either an outcome through
 * sendOutcome or a process message followed by a handoff.
 */
public final class CardDataReader extends AbstractCardReader {

    /**
     * Takes over after a successful read when the card store holds no value under 40779.
     */
    private final EventHandler retryHandler;

    /**
     * Takes over after a successful read when the card store holds a value under 40779.
     */
    private final EventHandler fallbackHandler;

    // The reader's context, session and stores under the names this reader reads them by: the terminal store holds
    // the hold time, the card store the card's records, the kernel store the working values.
    private final SessionContext core = context;
    private final ReaderSession outcomeSession = config;
    private final TagStore terminalStore = sdkSettings;
    private final TagStore cardStore = dataManager;
    private final TagStore kernelStore = tagCache;

    /**
     * billing goes to the superclass together with a new CryptogramResponseParser. Note that the
     * argument order puts fallbackHandler before retryHandler.
     */
    public CardDataReader(SessionContext billing, EventHandler fallbackHandler, EventHandler retryHandler) {
        super(billing, new CryptogramResponseParser());
        this.retryHandler = retryHandler;
        this.fallbackHandler = fallbackHandler;
    }

    @Override
    public final void onStatus(short status) {
        TagStore store = terminalStore;
        var session = outcomeSession;
        ErrorCode indication = ErrorCode.STATUS_BYTES;
        // The hold time is read from the terminal store under 14647597, so that value must be
        // present before any of these callbacks run.
        var terminal = store.get(Integer.valueOf(14647597)).getTerminal();
        session.userInterfaceRequest.setHoldTime(terminal);
        // The status word is passed into the error so that the outcome carries it; unlike
        // onFailure, stripe records are not collected here.
        var rpo = session.buildStatusError(indication, status);
        sendOutcome(rpo, false);
    }

    @Override
    public final void onFailure() {
        var store = terminalStore;
        int tagAmc = 14647597;
        var terminal = store.get(tagAmc).getTerminal();
        var session = outcomeSession;
        ErrorCode csn = ErrorCode.PARSING_ERROR;
        // Stripe records are collected before the hold time is set and the error is built, in the
        // same order as the failure branches of onSuccess.
        session.collectStripeRecords();
        session.userInterfaceRequest.setHoldTime(terminal);
        var rpo = session.buildError(csn);
        sendOutcome(rpo, false);
    }

    @Override
    public final void onError(ErrorHandler error) {
        var rpo = outcomeSession.buildReset(error);
        sendOutcome(rpo, false);
    }

    @Override
    public final void onSuccess(List<TerminalBase> list) {
        // Each record is put into the card store before the lookups below, so the checks see this
        // read's values. The transaction keeps the same list object, which
        // CompletionHandler.completeOutcome later empties.
        list.forEach(cardStore::put);
        ((CardTransaction) currentChannel).records = list;
        var profile = (CryptogramInformationData) cardStore.get(Integer.valueOf(40743));
        int tagCT = 14647572;
        var prefix = (TransactionCounter) cardStore.get(Integer.valueOf(40758));
        var settings = (ReferenceControlParameter) kernelStore.get(tagCT);
        var store = terminalStore;
        int tagAmc = 14647597;
        var terminal = store.get(tagAmc).getTerminal();
        // Either required value missing ends the read with CARD_DATA_MISSING, before any message
        // reaches the kernel.
        if (profile == null || prefix == null) {
            var session = outcomeSession;
            ErrorCode mId = ErrorCode.CARD_DATA_MISSING;
            session.collectStripeRecords();
            session.userInterfaceRequest.setHoldTime(terminal);
            var rpo = session.buildError(mId);
            sendOutcome(rpo, false);
            return;
        }
        // The cryptogram information must match the CID bits held by the ReferenceControlParameter
        // in the kernel store; a mismatch ends with CARD_DATA_ERROR.
        if (!profile.matches(settings.getCidBits())) {
            var session = outcomeSession;
            ErrorCode mId = ErrorCode.CARD_DATA_ERROR;
            session.collectStripeRecords();
            session.userInterfaceRequest.setHoldTime(terminal);
            var rpo = session.buildError(mId);
            sendOutcome(rpo, false);
            return;
        }
        Address processingMethod = ((CardTransaction) currentChannel).application.getProcessingMethod();

        if (Registry.handlers.containsKey(processingMethod)) {
            KernelProcessor processor = (KernelProcessor) Registry.handlers.get(processingMethod);
            var session2 = outcomeSession;
            // This fresh UI request clears the display, reports the card as read, uses a zero hold
            // time of three bytes and keeps the session's language preference. It reaches the
            // kernel inside the process message.
            UserInterfaceRequest builder = (UserInterfaceRequest) ProfileFactory.create(14647574);
            builder.setMessage(MessageIdentifier.CLEAR_DISPLAY);
            builder.setUiStatus(UiStatus.CARD_READ_SUCCESSFULLY);
            builder.setHoldTime(ByteValue.fromHex("000000"));
            builder.setLanguagePreference(session2.userInterfaceRequest.getLanguagePreference());
            Message processMessage = processor.buildProcessMessage(((CardTransaction) currentChannel).application.getSelection(), ((CardTransaction) currentChannel).cardInfo.getData(), builder);
            // The process message is sent before control passes to either handler.
            core.send(processMessage);
            // 卡片返回了 9F4B 时交给另一处理器
            if (cardStore.get(Integer.valueOf(40779)) != null) {
                fallbackHandler.handle(currentMessage, currentChannel, callback);
            } else {
                retryHandler.handle(currentMessage, currentChannel, callback);
            }
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }

    @Override
    public final Message buildResult(ProfileRegistry message, boolean needEMV) {
        var cardTransaction = (CardTransaction) currentChannel;
        Address outcomeMethod = cardTransaction.application.getOutcomeMethod();
        if (Registry.handlers.containsKey(outcomeMethod)) {
            return ((MessageFactory) Registry.handlers.get(outcomeMethod))
                    .build(cardTransaction.application.getSelection(), message, needEMV);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

}
