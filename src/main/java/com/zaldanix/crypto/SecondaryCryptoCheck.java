package com.zaldanix.crypto;

import com.s.emv.CryptogramInformationData;
import com.s.error.ErrorCode;
import com.zaldanix.flow.TransactionContext;

/**
 * The card gave a cryptogram the terminal may get for the one it asked for: the same or a lower one (TC, then ARQC,
 * then AAC), never an RFU type.
 */
public final class SecondaryCryptoCheck extends CardResponseCheck {

    public SecondaryCryptoCheck(TransactionContext context) {
        super(context);
    }

    @Override
    public final Boolean performAssessment() {
        return ((CryptogramInformationData) card.get(0x9F27)).matches(requested().getCidBits()) || fail(ErrorCode.CARD_DATA_ERROR);
    }
}
