package com.zaldanix.outcomes;

import com.s.emv.ProfileRegistry;
import com.s.error.ErrorCode;
import com.zaldanix.flow.TransactionContext;

import java.util.Optional;

/**
 * The card's application does not accept this transaction here: its usage control set 'service not allowed' in the
 * TVR (byte 2, b5). The kernel asks for the next application (Select Next).
 */
public final class NotAcceptedOutcome extends OutcomeCheck {

    public NotAcceptedOutcome(TransactionContext context) {
        super(context);
    }

    @Override
    public final Optional<ProfileRegistry> performAssessment() {
        if ((working.get(0x95).getTerminal().get(1) & 0x10) == 0) {
            return Optional.empty();
        }
        return Optional.of(session.selectNextOutcome(ErrorCode.OK));
    }
}
