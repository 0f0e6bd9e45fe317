package com.lorlatec.transaction;

import com.lorlatec.flow.StepContext;
import com.lorlatec.flow.StepInput;
import com.sdk.amount.Amount;
import com.s.ds.DateUtils;

/**
 * Builds a TransactionConfig from the container's transaction data, terminal configuration and
 * processing data.
 */
public final class TransactionDataFactory implements StepInput {

    @Override
    public Object create(StepContext flowContainer) {
        Amount cashbackAmount;

        // A null cashback amount becomes new Amount(0.0, null, 2, null), so TransactionConfig
        // never receives a null cashback.
        return new TransactionConfig(
                flowContainer.processingData().getTerminalTransactionQualifiers(),
                flowContainer.getTransactionData().getAmountAuthorized(),
                (cashbackAmount = flowContainer.getTransactionData().getCashbackAmount()) == null
                        ? new Amount(0.0, null, 2, null) : cashbackAmount,
                flowContainer.getConfig().getTerminalConfiguration().getCountryCode(),
                flowContainer.getTransactionData().getCurrency(),
                DateUtils.formatDate(flowContainer.getTransactionData().getTransactionDate()),
                flowContainer.getTransactionData().getType(),
                flowContainer.processingData().Dashboard(),
                flowContainer.processingData().dataStorageUsed
        );
    }
}
