package com.zaldanix.usage;

import com.zaldanix.assessment.AssessmentAction;
import com.zaldanix.assessment.AssessmentCondition;
import com.zaldanix.flow.TransactionContext;

/** A purchase (type 00) needs "valid for domestic/international goods or services" in AUC byte 1. */
public final class PurchaseUsageCheck extends UsageCheck {
    public PurchaseUsageCheck(TransactionContext context, AssessmentAction action, AssessmentCondition domestic) {
        super(context, action, domestic);
    }

    @Override
    boolean applies() {
        return transactionType() == 0x00;
    }

    @Override
    boolean allowed(byte[] usageControl, boolean domestic) {
        return (usageControl[0] & (domestic ? 0x28 : 0x14)) != 0;
    }
}
