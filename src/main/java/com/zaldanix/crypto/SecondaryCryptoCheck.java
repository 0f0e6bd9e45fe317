package com.zaldanix.crypto;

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
        int given = card.get(0x9F27).getTerminal().get(0) & 0xC0;
        return given != 0xC0 && rank(given) <= rank(requested() & 0xC0) || fail(ErrorCode.CARD_DATA_ERROR);
    }

    /** AAC (00) 0, ARQC (10) 1, TC (01) 2. */
    private static int rank(int type) {
        return type == 0x40 ? 2 : type >> 7;
    }
}
