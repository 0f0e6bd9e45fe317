package com.s.rules;

import com.s.emv.ConnectionConfig;
import com.s.emv.ConfigIds;
import com.s.emv.ProfileRegistry;
import com.s.util.Bytes;

/**
 * Validator implementation that tests whether every tag in the registry is allowed as a transaction parameter.
 */
public final class TransactionTagValidator implements ProfileRule {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void apply(ProfileRegistry registry) {

        for (int tag : registry.tags()) {
            if (ConfigIds.get(tag) != null && ConfigIds.get(tag).usages().contains(ConnectionConfig.Usage.TRANSACTION_PARAMS)) {
                continue;
            }
            throw new IllegalArgumentException(String.format("Invalid transaction parameter. Tag %s is not allowed while initiating a transaction. " +
                    "Please, retry transaction with valid transaction parameter.", Bytes.fromInt(tag).toHex()));
        }
    }
}
