package com.zaldanix.usage;

import com.s.emv.TerminalBase;
import com.zaldanix.assessment.AssessmentAction;
import com.zaldanix.assessment.AssessmentCondition;
import com.zaldanix.flow.TransactionContext;

/**
 * A transaction with a cashback amount (amount other, 9F03, not zero) needs "domestic/international
 * cashback allowed" in AUC byte 2.
 */
public final class CashbackUsageCheck extends UsageCheck {
    public CashbackUsageCheck(TransactionContext context, AssessmentAction action, AssessmentCondition domestic) {
        super(context, action, domestic);
    }

    @Override
    boolean applies() {
        TerminalBase amount = stores.terminalStore().get(AMOUNT_OTHER);
        if (amount == null) {
            return false;
        }
        for (byte digit : amount.getTerminal().toByteArray()) {
            if (digit != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    boolean allowed(byte[] usageControl, boolean domestic) {
        return usageControl.length > 1 && (usageControl[1] & (domestic ? 0x80 : 0x40)) != 0;
    }
}
