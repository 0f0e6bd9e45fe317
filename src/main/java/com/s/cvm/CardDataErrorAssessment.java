/*
 * Checks whether the card's entry under key 142 in the card store is valid, and records a
 * card-data error outcome when it is not. The constructor takes the session and the card and
 * terminal stores from the DataStores held by the flow context. performAssessment returns an empty
 * Optional when the entry is valid, or an Optional holding the error outcome built by the session.
 */
package com.s.cvm;

import com.s.gn.Assessment;
import com.s.emv.TerminalBase;
import com.s.emv.DeviceStatus;
import com.s.emv.ProfileRegistry;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.error.ErrorCode;
import com.zaldanix.data.TagStore;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;

import java.util.Optional;

public final class CardDataErrorAssessment implements Assessment {

    private NameCache nameCache;
    private final ReaderSession context;
    private TagStore iccStore;
    private TagStore recordStore;


    // Constructor
    public CardDataErrorAssessment(TransactionContext flowContext) {

        // Create the logger
        nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

        // Get the reader session
        context = ((DataStores) flowContext.getData()).session;

        // Get the ICC store
        iccStore = ((DataStores) flowContext.getData()).cardStore();

        // Get the record store
        recordStore = ((DataStores) flowContext.getData()).terminalStore();
    }

    @Override
    public final Object performAssessment() {
        return this.checkCardData();
    }

    // Add card data error to the list of outcomes if it occurs
    private Optional<ProfileRegistry> checkCardData() {

        Optional<ProfileRegistry> optional = Optional.empty();

        // The entry must be present, because isValid is called on it without a null check.
        DeviceStatus cardError = (DeviceStatus) iccStore.get(Integer.valueOf(142));

        if (!cardError.isValid()) {

            // Only the invalid path reads this terminal item, and it is added to the session's
            // data record before the outcome is built.
            TerminalBase cardDataItem = recordStore.get(Integer.valueOf(14647597));

            // Discretionary data is collected and the data record is extended before errorOutcome
            // runs, so the outcome is created after both updates.
            context.collectDiscretionaryData();
            context.dataRecord.addRecord(cardDataItem);

            return Optional.of(context.errorOutcome(ErrorCode.CARD_DATA_ERROR));
        }
        return optional;
    }

}
