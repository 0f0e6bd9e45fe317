package com.s.fc;

import com.s.terminal.TerminalInfo;

import java.util.Currency;

/**
 * Builder of {@link TransactionParameters} objects.
 */
public interface TransactionParametersBuilder {
    TransactionParametersBuilder withTerminal(TerminalInfo terminal);

    TransactionParametersBuilder withExtraData(byte[] extraData);

    TransactionParameters build();

    TransactionParametersBuilder withCurrency(Currency currency);

    TransactionParametersBuilder withData(byte[] data);
}
