package com.zaldanix.crypto;

import com.s.error.ErrorCode;
import com.zaldanix.flow.TransactionContext;

/**
 * The card gave its cryptogram: the application cryptogram (9F26), or the signed dynamic application data (9F4B)
 * that holds it when the terminal asked for CDA.
 */
public final class CryptogramCheck extends CardResponseCheck {

    public CryptogramCheck(TransactionContext context) {
        super(context);
    }

    @Override
    public final Boolean performAssessment() {
        return card.get(requested().isCdaRequested() ? 0x9F4B : 0x9F26) != null || fail(ErrorCode.CARD_DATA_MISSING);
    }
}
