package com.talrolio.mpos.sdk.cardreader.config

/** The reader's configuration: the terminal's settings and the combinations allowed per transaction type. */
data class ReaderConfiguration(
    val terminalConfiguration: TerminalConfiguration,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>
)
