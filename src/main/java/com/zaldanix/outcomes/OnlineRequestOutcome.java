package com.zaldanix.outcomes;

import com.s.hk.MessageIdentifier;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.flow.TransactionContext;

/**
 * The TVR has a bit of the terminal's (DF8122) or the card's (9F0F) online action code: the transaction goes online
 * for authorisation with its data record.
 */
public final class OnlineRequestOutcome extends ActionCodeOutcome {
    public OnlineRequestOutcome(TransactionContext context) {
        super(context, 0xDF8122, 0x9F0F, OutcomeType.ONLINE_REQUEST, MessageIdentifier.AUTHORISING_WAIT);
    }
}
