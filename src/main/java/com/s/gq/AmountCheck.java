package com.s.gq;

import com.s.gn.Assessment;
import com.s.tasks.NameCache;
import com.s.hk.ResponseCode;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.transaction.TransactionData;

import java.util.Optional;

/**
 * Amount checking Assessment. Verifies the existence of the required amount tag.
 *
 * @see NameCache
 */
public final class AmountCheck implements Assessment {

    private final NameCache nameCache = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private TagStore reader;
    private ReaderSession errors;

    @Override
    public final Object performAssessment() {
        return checkAmount();
    }

    /**
     * Reads the transaction's data (the kernel's terminal store), not its working store. The
     * context must be the kernel's DataStores.
     */
    public AmountCheck(TransactionData transactionData) {
        DataStores context = (DataStores) transactionData.getContext();
        this.reader = context.terminalStore();
        this.errors = context.session;
    }

    /**
     * Verifies the presence of the amount tag.
     *
     * @return error processing outcome if the amount tag is not present or empty {@link Optional} otherwise.
     */
    private Optional<ProfileRegistry> checkAmount() {
        TerminalBase tlv = reader.find(Integer.valueOf(40706));
        // Absence is the only failure. The amount's value and length are not checked here.
        if (tlv == null) {
            return Optional.of(errors.endApplicationOutcome(ResponseCode.AMOUNT_NOT_PRESENT));
        } else {
            return Optional.empty();
        }
    }
}
