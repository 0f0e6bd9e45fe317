/*
 * Declares the fluent builder that TransactionParameters.createBuilder returns. Each setter
 * returns the builder so calls chain, and build produces the finished parameters.
 */
package com.s.fc;

import com.talrolio.mpos.sdk.transaction.TransactionType;

import java.util.Currency;

/**
 * Builder of {@link TransactionParameters} objects.
 */
public interface TransactionParametersBuilder {
    TransactionParametersBuilder transactionKind(TransactionType transactionType);

    TransactionParametersBuilder amount(byte[] amount);

    TransactionParameters build();

    TransactionParametersBuilder currency(Currency currency);

    TransactionParametersBuilder payload(byte[] payload);
}
