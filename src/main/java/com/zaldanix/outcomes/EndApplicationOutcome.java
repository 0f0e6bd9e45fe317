package com.zaldanix.outcomes;

import com.s.emv.ProfileRegistry;
import com.s.error.ErrorCode;
import com.zaldanix.flow.TransactionContext;

import java.util.Optional;

/** The card left out data the kernel can't go on without: its PAN (5A), expiry date (5F24) or CDOL1 (8C). */
public final class EndApplicationOutcome extends OutcomeCheck {

    public EndApplicationOutcome(TransactionContext context) {
        super(context);
    }

    @Override
    public final Optional<ProfileRegistry> performAssessment() {
        for (int tag : new int[] {0x5A, 0x5F24, 0x8C}) {
            if (card.get(tag) == null) {
                return Optional.of(session.errorOutcome(ErrorCode.CARD_DATA_MISSING));
            }
        }
        return Optional.empty();
    }
}
