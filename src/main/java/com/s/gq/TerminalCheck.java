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

import java.util.Objects;
import java.util.Optional;

/**
 * Terminal data checking Assessment. Verifies the existence of the necessary tag.
 *
 * @see NameCache
 */
public final class TerminalCheck implements Assessment {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private TagStore reader;
    private ReaderSession errors;

    @Override
    public final Object performAssessment() {
        return checkTerminal();
    }

    public TerminalCheck(TransactionData transactionData) {
        DataStores context = (DataStores) transactionData.getContext();
        // Reads the working store. The context must be the kernel's DataStores.
        this.reader = context.workingStore();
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
            return Optional.of(errors.errorOutcome(ErrorCode.TERMINAL_DATA_ERROR));
        } else {
            return Optional.empty();
        }
    }
}
