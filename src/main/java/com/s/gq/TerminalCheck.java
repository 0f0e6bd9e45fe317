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

import java.util.Objects;
import java.util.Optional;

/**
 * Terminal data checking Assessment. Verifies the existence of the necessary tag.
 *
 * @see NameCache
 */
public final class TerminalCheck implements Assessment {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private TlvStore reader;
    private ReaderSession errors;

    @Override
    public final Object performAssessment() {
        return checkTerminal();
    }

    public TerminalCheck(TransactionData transactionData) {
        ProcessingContext context = (ProcessingContext) transactionData.getContext();
        // Reads the terminal store. The context must be a ProcessingContext.
        this.reader = context.getTerminalStore();
        this.errors = context.session;
    }

    /**
     * Verifies a mandatory terminal tag existence.
     * @return error processing outcome if the tag is missing or empty {@link Optional} otherwise.
     */
    private Optional<ProfileRegistry> checkTerminal() {
        TerminalBase tlv = reader.find(Integer.valueOf(40759));
        boolean flag = Objects.isNull(tlv);
        // Only a missing entry fails. An entry that is present passes whatever its content.
        if (flag) {
            return Optional.of(errors.errorOutcome(ErrorIndication.TERMINAL_DATA_ERROR));
        } else {
            return Optional.empty();
        }
    }
}
