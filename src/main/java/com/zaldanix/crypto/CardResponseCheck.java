package com.zaldanix.crypto;

import com.s.emv.ReferenceControlParameter;
import com.s.emv.TerminalBase;
import com.s.error.ErrorCode;
import com.s.gn.Assessment;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.flow.TransactionContext;

/**
 * A check of the card's answer to GENERATE AC: true when it passes; else it records its level-2 error in the
 * session's error indication, for the requester to end with, and is false.
 */
public abstract class CardResponseCheck implements Assessment<Boolean> {
    protected final TagStore card;
    protected final TagStore working;
    private final ReaderSession session;

    protected CardResponseCheck(TransactionContext context) {
        DataStores stores = (DataStores) context.getData();
        card = stores.cardStore();
        working = stores.workingStore();
        session = stores.session;
    }

    protected final Boolean fail(ErrorCode error) {
        session.errorIndication.setErrorKind(error);
        return false;
    }

    /** The reference control parameter (DF8114) the terminal sent; an empty one (an AAC, no CDA) when none was sent. */
    protected final ReferenceControlParameter requested() {
        TerminalBase parameter = working.get(0xDF8114);
        return parameter == null ? new ReferenceControlParameter(new byte[0], null) : (ReferenceControlParameter) parameter;
    }
}
