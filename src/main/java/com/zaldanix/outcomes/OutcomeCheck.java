package com.zaldanix.outcomes;

import com.s.bytes.ByteUtils;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.gn.Assessment;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.flow.TransactionContext;

import java.util.Optional;

/**
 * An outcome the kernel ends the transaction with, before it goes on with the card, when the transaction's data call
 * for it: the outcome built by the run's session, or empty.
 */
abstract class OutcomeCheck implements Assessment<Optional<ProfileRegistry>> {
    protected final TagStore card;
    protected final TagStore terminal;
    protected final TagStore working;
    protected final ReaderSession session;

    OutcomeCheck(TransactionContext context) {
        DataStores stores = (DataStores) context.getData();
        card = stores.cardStore();
        terminal = stores.terminalStore();
        working = stores.workingStore();
        session = stores.session;
    }

    /** Whether the amount, authorised (9F02) is above the terminal's limit under this tag; never when it has none. */
    final boolean amountAbove(int limitTag) {
        TerminalBase limit = terminal.get(limitTag);
        if (limit == null) {
            return false;
        }
        byte[] amount = terminal.get(0x9F02).getTerminal().toByteArray();
        return ByteUtils.compare(amount, 0, limit.getTerminal().toByteArray(), 0, amount.length) > 0;
    }

    /**
     * Whether the TVR (95) has a bit set that the terminal's action code (tacTag) or the card's (iacTag) has: an action
     * code the data don't hold has none.
     */
    final boolean actionCodeMatches(int tacTag, int iacTag) {
        byte[] tvr = working.get(0x95).getTerminal().toByteArray();
        byte[] tac = bytes(terminal.get(tacTag));
        byte[] iac = bytes(card.get(iacTag));
        for (int i = 0; i < tvr.length; i++) {
            int codes = (i < tac.length ? tac[i] : 0) | (i < iac.length ? iac[i] : 0);
            if ((tvr[i] & codes) != 0) {
                return true;
            }
        }
        return false;
    }

    private static byte[] bytes(TerminalBase value) {
        return value == null ? new byte[0] : value.getTerminal().toByteArray();
    }
}
