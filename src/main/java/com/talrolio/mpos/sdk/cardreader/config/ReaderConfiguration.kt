package com.talrolio.mpos.sdk.cardreader.config

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate
import com.talrolio.mpos.sdk.transaction.TransactionType

/** The reader's configuration: the terminal's settings and the combinations allowed per transaction type. */
data class ReaderConfiguration(
    val terminalConfiguration: TerminalConfiguration,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>
) {
    /** The combination configured for the transaction type whose AID and kernel are the candidate's, or null. */
    fun getCombination(type: TransactionType, candidate: Candidate?): CombinationConfiguration? =
        candidate?.let { selected ->
            transactionTypeConfigurations.filter { it.transactionType == type }
                .flatMap { it.combinationConfigurations ?: emptyList() }
                .firstOrNull { it.applicationIdentifier == selected.applicationIdentifier && it.kernelId == selected.kernelId }
        }
}
