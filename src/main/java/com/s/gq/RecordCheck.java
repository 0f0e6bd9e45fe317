package com.s.gq;

import com.s.gn.Assessment;
import com.s.tasks.NameCache;
import com.s.error.ErrorCode;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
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
    private TagStore stripeStore;
    private ReaderSession session;

    @Override
    public final Object performAssessment() {
        return checkRecords();
    }

    /**
     * The context must be the kernel's DataStores, or the cast throws ClassCastException.
     */
    public RecordCheck(TransactionData transactionData) {
        DataStores context = (DataStores) transactionData.getContext();
        this.stripeStore = context.cardStore();
        this.session = context.session;
    }

    /** The kernel's risk management (com/s/gk TransactionHandler2) runs the check over its run's data stores. */
    public RecordCheck(com.zaldanix.flow.TransactionContext run) {
        DataStores context = (DataStores) run.getData();
        this.stripeStore = context.cardStore();
        this.session = context.session;
    }

    /**
     * Checks the existence of mandatory tags.
     *
     * @return error processing outcome if any of the mandatory tags does not exist or empty {@link Optional} otherwise.
     */
    private Optional<ProfileRegistry> checkRecords() {
        // All three entries are read from the card store.
        TerminalBase tlv1 = stripeStore.find(Integer.valueOf(90));
        TerminalBase tlv2 = stripeStore.find(Integer.valueOf(24356));
        TerminalBase tlv3 = stripeStore.find(Integer.valueOf(140));
        // A missing entry fails the check. A present entry is not checked for content.
        if (tlv1 == null || tlv2 == null || tlv3 == null) {
            return Optional.of(session.errorOutcome(ErrorCode.CARD_DATA_MISSING));
        }

        tlv1.getTerminal().toHex();
        tlv2.getTerminal().toHex();
        tlv3.getTerminal().toHex();

        // Empty means the check passed. A present Optional carries the error outcome.
        return Optional.empty();
    }
}
