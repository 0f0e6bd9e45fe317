package com.zaldanix.usage;

import com.zaldanix.assessment.AssessmentAction;
import com.zaldanix.assessment.AssessmentCondition;
import com.zaldanix.flow.TransactionContext;

/** A cash transaction (type 01) needs "valid for domestic/international cash" in AUC byte 1. */
public final class CashUsageCheck extends UsageCheck {
    public CashUsageCheck(TransactionContext context, AssessmentAction action, AssessmentCondition domestic) {
        super(context, action, domestic);
    }

    @Override
    boolean applies() {
        return transactionType() == 0x01;
    }

    @Override
    boolean allowed(byte[] usageControl, boolean domestic) {
        return (usageControl[0] & (domestic ? 0x80 : 0x40)) != 0;
    }
}
