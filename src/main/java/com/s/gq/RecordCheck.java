package com.s.gq;

import com.s.gn.Assessment;
import com.s.tasks.NameCache;
import com.s.outcome.ErrorIndication;
import com.s.session.ProcessingContext;
import com.s.gs.ReaderSession;
import com.s.session.TlvStore;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.transaction.TransactionData;

import java.util.Optional;

/**
 * Card record checking Assessment. Verifies the existence of the necessary tags.
 *
 * @see NameCache
 */
public final class RecordCheck implements Assessment {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private TlvStore stripeStore;
    private ReaderSession session;

    @Override
    public final Object performAssessment() {
        return checkRecords();
    }

    /**
     * The context must be a ProcessingContext, or the cast throws ClassCastException.
     */
    public RecordCheck(TransactionData transactionData) {
        ProcessingContext context = (ProcessingContext) transactionData.getContext();
        this.stripeStore = context.getStripeStore();
        this.session = context.session;
    }

    /**
     * Checks the existence of mandatory tags.
     *
     * @return error processing outcome if any of the mandatory tags does not exist or empty {@link Optional} otherwise.
     */
    private Optional<ProfileRegistry> checkRecords() {
        // All three entries are read from the stripe store.
        TerminalBase tlv1 = stripeStore.find(Integer.valueOf(90));
        TerminalBase tlv2 = stripeStore.find(Integer.valueOf(24356));
        TerminalBase tlv3 = stripeStore.find(Integer.valueOf(140));
        // A missing entry fails the check. A present entry is not checked for content.
        if (tlv1 == null || tlv2 == null || tlv3 == null) {
            return Optional.of(session.errorOutcome(ErrorIndication.CARD_DATA_MISSING));
        }

        tlv1.getTerminal().toHex();
        tlv2.getTerminal().toHex();
        tlv3.getTerminal().toHex();

        // Empty means the check passed. A present Optional carries the error outcome.
        return Optional.empty();
    }
}
