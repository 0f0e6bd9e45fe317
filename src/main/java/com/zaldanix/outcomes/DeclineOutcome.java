package com.zaldanix.outcomes;

import com.s.hk.MessageIdentifier;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.flow.TransactionContext;

/** The TVR has a bit of the terminal's (DF8121) or the card's (9F0E) denial action code: the transaction is declined. */
public final class DeclineOutcome extends ActionCodeOutcome {
    public DeclineOutcome(TransactionContext context) {
        super(context, 0xDF8121, 0x9F0E, OutcomeType.DECLINED, MessageIdentifier.DECLINED);
    }
}
