package com.talrolio.mpos.sdk.cardreader.config

/** The reader's configuration: the combinations allowed for each transaction type. */
data class ReaderConfiguration(val transactionTypeConfigurations: List<TransactionTypeConfiguration>)
