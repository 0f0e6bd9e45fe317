package com.zaldanix.usage;

import com.s.emv.TerminalBase;
import com.s.gn.Assessment;
import com.zaldanix.assessment.AssessmentAction;
import com.zaldanix.data.DataStores;
import com.zaldanix.flow.TransactionContext;

/**
 * The card must be valid at this kind of terminal: at ATMs (terminal type 14, 15 or 16) AUC byte 1
 * bit 2, elsewhere bit 1. Otherwise the action runs and the assessment fails.
 */
public final class TerminalTypeUsageCheck implements Assessment<Boolean> {
    private static final int TERMINAL_TYPE = 0x9F35;

    private final DataStores stores;
    private final AssessmentAction action;

    public TerminalTypeUsageCheck(TransactionContext context, AssessmentAction action) {
        this.stores = (DataStores) context.getData();
        this.action = action;
    }

    @Override
    public Boolean performAssessment() {
        TerminalBase type = stores.terminalStore().get(TERMINAL_TYPE);
        int terminalType = type == null ? 0 : type.getTerminal().toByteArray()[0] & 0xFF;
        boolean atm = terminalType >= 0x14 && terminalType <= 0x16;
        byte[] usageControl = stores.cardStore().get(UsageCheck.APPLICATION_USAGE_CONTROL).getTerminal().toByteArray();
        if ((usageControl[0] & (atm ? 0x02 : 0x01)) == 0) {
            action.perform();
            return false;
        }
        return true;
    }
}
