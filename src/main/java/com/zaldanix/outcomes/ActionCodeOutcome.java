package com.zaldanix.outcomes;

import com.s.emv.ProfileRegistry;
import com.s.hk.MessageIdentifier;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.zaldanix.flow.TransactionContext;

import java.util.Optional;

/** The outcome of a status and message when the TVR has a bit of the terminal's or the card's action code of a kind. */
abstract class ActionCodeOutcome extends OutcomeCheck {
    private final int tacTag;
    private final int iacTag;
    private final OutcomeType status;
    private final MessageIdentifier message;

    ActionCodeOutcome(TransactionContext context, int tacTag, int iacTag, OutcomeType status, MessageIdentifier message) {
        super(context);
        this.tacTag = tacTag;
        this.iacTag = iacTag;
        this.status = status;
        this.message = message;
    }

    @Override
    public final Optional<ProfileRegistry> performAssessment() {
        return actionCodeMatches(tacTag, iacTag) ? Optional.of(session.decisionOutcome(status, message)) : Optional.empty();
    }
}
