package com.s.gl;

import com.s.error.ErrorCode;
import com.zaldanix.crypto.CardResponseCheck;
import com.zaldanix.flow.TransactionContext;

/** The card answered with its cryptogram information data (9F27) and its transaction counter (9F36). */
public final class PrimaryCryptoCheck extends CardResponseCheck {

    public PrimaryCryptoCheck(TransactionContext context) {
        super(context);
    }

    @Override
    public final Boolean performAssessment() {
        return card.get(0x9F27) != null && card.get(0x9F36) != null || fail(ErrorCode.CARD_DATA_MISSING);
    }
}
