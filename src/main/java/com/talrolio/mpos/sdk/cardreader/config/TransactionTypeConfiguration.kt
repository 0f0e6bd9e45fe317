/*
 * Pairs a transaction type with its combination configurations, and either one may be null.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.talrolio.mpos.sdk.transaction.TransactionType
import com.sdk.util.ObjectFormatter as Describer

data class TransactionTypeConfiguration(
    val transactionType: TransactionType?,
    val combinationConfigurations: List<CombinationConfiguration>?
) {
    /**
     * Replaces the toString that the data class generates with the output of Describer.format.
     */
    override fun toString(): String = Describer.format(this)
}
