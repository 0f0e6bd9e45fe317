package com.s.completion;

import com.s.hk.ErrorHandler;
import com.s.codes.ErrorIndication;
import com.s.hk.MessageIdentifier;
import com.s.codes.ReaderStatus;
import com.s.config.ReaderConfig;
import com.s.core.ReaderCore;
import com.s.data.ByteValue;
import com.s.emv.ControlParameter;
import com.s.emv.CryptogramInfo;
import com.s.emv.ElementFactory;
import com.s.emv.MessageBuilderImpl;
import com.s.emv.OutcomeMessage;
import com.s.emv.TlvRecord;
import com.s.emv.TransactionCounter;
import com.s.message.Message;
import com.s.payment.PaymentMethod;
import com.s.processing.KernelProcessor;
import com.zalratec.session.AbstractCardReader;
import com.s.registry.Registry;
import com.s.fy.PaymentMethodRouter;
import com.s.session.StoreRegistry;
import com.s.session.TagStore;
import com.s.transaction.CardTransaction;

import java.util.List;

/**
 * Handles card responses for a read. Errors become outcomes, and good records go on to the
 * fallback or retry handler.
 */
public final class CardDataReader extends AbstractCardReader {

    private final RetryHandler retryHandler;

    private final FallbackHandler fallbackHandler;

    /**
     * The fallback handler comes before the retry handler in the argument list.
     */
    public CardDataReader(ReaderCore billing, FallbackHandler fallbackHandler, RetryHandler retryHandler) {
        super(billing, new ReaderConfig());
        this.retryHandler = retryHandler;
        this.fallbackHandler = fallbackHandler;
    }

    @Override
    public final void onStatusBytes(short status) {
        // The status-bytes error uses the configured hold time but, unlike the parsing error, does
        // not collect stripe records first.
        TagStore store = ((StoreRegistry) core.getStores()).getTerminalStore();
        var session = outcomeSession;
        ErrorIndication indication = ErrorIndication.STATUS_BYTES;
        var terminal = store.get(Integer.valueOf(14647597)).getTerminal();
        session.uiRequest.setHoldTime(terminal);
        var rpo = session.buildStatusError(indication, status);
        sendOutcome(rpo, false);
    }

    @Override
    public final void onParsingError() {
        var store = terminalStore;
        int tagAmc = 14647597;
        var terminal = store.get(tagAmc).getTerminal();
        var session = outcomeSession;
        ErrorIndication csn = ErrorIndication.PARSING_ERROR;
        session.collectStripeRecords();
        session.uiRequest.setHoldTime(terminal);
        var rpo = session.buildError(csn);
        sendOutcome(rpo, false);
    }

    @Override
    public final void onError(ErrorHandler error) {
        // The reset outcome is sent without setting a hold time.
        var rpo = outcomeSession.buildReset(error);
        sendOutcome(rpo, false);
    }

    @Override
    public final void onRecordsRead(List<TlvRecord> list) {
        // Records are stored and kept on the transaction before any check, so they are present
        // even when an error outcome follows.
        cardStore.putAll(list);
        ((CardTransaction) transaction).records = list;
        var profile = (CryptogramInfo) cardStore.get(Integer.valueOf(40743));
        int tagCT = 14647572;
        var prefix = (TransactionCounter) cardStore.get(Integer.valueOf(40758));
        var settings = (ControlParameter) kernelStore.get(tagCT);
        var store = terminalStore;
        int tagAmc = 14647597;
        var terminal = store.get(tagAmc).getTerminal();
        // Both elements must come from the card. If either is missing, the outcome is
        // CARD_DATA_MISSING.
        if (profile == null || prefix == null) {
            var session = outcomeSession;
            ErrorIndication mId = ErrorIndication.CARD_DATA_MISSING;
            session.collectStripeRecords();
            session.uiRequest.setHoldTime(terminal);
            var rpo = session.buildError(mId);
            sendOutcome(rpo, false);
            return;
        }
        // The control parameter must be in the kernel store or this throws. A cryptogram that
        // fails the CID bit check gives CARD_DATA_ERROR.
        if (!profile.matches(settings.getCidBits())) {
            var session = outcomeSession;
            ErrorIndication mId = ErrorIndication.CARD_DATA_ERROR;
            session.collectStripeRecords();
            session.uiRequest.setHoldTime(terminal);
            var rpo = session.buildError(mId);
            sendOutcome(rpo, false);
            return;
        }
        PaymentMethod processingMethod = ((CardTransaction) transaction).application.getProcessingMethod();

        if (Registry.handlers.containsKey(processingMethod)) {
            KernelProcessor processor = (KernelProcessor) Registry.handlers.get(processingMethod);
            var session2 = outcomeSession;
            MessageBuilderImpl builder = (MessageBuilderImpl) ElementFactory.create(14647574);
            builder.setMessage(MessageIdentifier.CLEAR_DISPLAY);
            builder.setStatus(ReaderStatus.CARD_READ_SUCCESSFULLY);
            builder.setHoldTime(ByteValue.fromHex("000000"));
            builder.setLanguagePreference(session2.uiRequest.getLanguagePreference());
            Message processMessage = processor.buildProcessMessage(((CardTransaction) transaction).application.getSelection(), ((CardTransaction) transaction).cardInfo.getData(), builder);
            // The card-read-successful UI message goes out before the next handler runs.
            core.send(processMessage);
            // 卡片返回了 9F4B 时交给另一处理器
            if (cardStore.get(Integer.valueOf(40779)) != null) {
                fallbackHandler.handle(message, transaction, callback);
            } else {
                retryHandler.handle(message, transaction, callback);
            }
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }

    @Override
    public final Message buildOutcomeMessage(OutcomeMessage message, boolean needEMV) {
        var cardTransaction = (CardTransaction) transaction;
        PaymentMethod outcomeMethod = cardTransaction.application.getOutcomeMethod();
        if (Registry.handlers.containsKey(outcomeMethod)) {
            return ((PaymentMethodRouter) Registry.handlers.get(outcomeMethod))
                    .buildOutcomeMessage(cardTransaction.application.getSelection(), message, needEMV);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

}
