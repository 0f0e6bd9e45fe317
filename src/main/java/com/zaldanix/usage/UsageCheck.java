package com.zaldanix.usage;

import com.s.emv.TerminalBase;
import com.s.gn.Assessment;
import com.zaldanix.assessment.AssessmentAction;
import com.zaldanix.assessment.AssessmentCondition;
import com.zaldanix.data.DataStores;
import com.zaldanix.flow.TransactionContext;

import java.util.Optional;

/**
 * A check of the card's application usage control (9F07) for one kind of transaction: when the
 * transaction is of that kind and the AUC does not allow it where the card is used (domestic when
 * the issuer country is the terminal's), the action runs.
 */
abstract class UsageCheck implements Assessment<Optional<Void>> {
    static final int TRANSACTION_TYPE = 0x9C;
    static final int AMOUNT_OTHER = 0x9F03;
    static final int APPLICATION_USAGE_CONTROL = 0x9F07;

    final DataStores stores;
    private final AssessmentAction action;
    private final AssessmentCondition domestic;

    UsageCheck(TransactionContext context, AssessmentAction action, AssessmentCondition domestic) {
        this.stores = (DataStores) context.getData();
        this.action = action;
        this.domestic = domestic;
    }

    @Override
    public final Optional<Void> performAssessment() {
        if (applies() && !allowed(stores.cardStore().get(APPLICATION_USAGE_CONTROL).getTerminal().toByteArray(),
                domestic.check())) {
            action.perform();
        }
        return Optional.empty();
    }

    /** The transaction type (9C), or -1 when the terminal has none. */
    final int transactionType() {
        TerminalBase type = stores.terminalStore().get(TRANSACTION_TYPE);
        return type == null ? -1 : type.getTerminal().toByteArray()[0] & 0xFF;
    }

    abstract boolean applies();

    abstract boolean allowed(byte[] usageControl, boolean domestic);
}
