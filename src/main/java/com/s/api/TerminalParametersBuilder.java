package com.s.api;

import java.util.Currency;

/** Builder of the {@link TerminalProfile}. */
public interface TerminalParametersBuilder {
    TerminalParametersBuilder merchantCategoryCode(byte[] merchantCategoryCode);

    TerminalParametersBuilder countryCode(byte[] countryCode);

    TerminalParametersBuilder currency(Currency transactionCurrency);

    TerminalParametersBuilder transactionCategoryCode(byte[] transactionCategoryCode);

    TerminalProfile build();
}
