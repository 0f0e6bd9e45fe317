/*
 * Bundles terminal qualifiers, two amounts, a label, currency, reference, transaction type, byte
 * payload and an enabled flag for one transaction setup. Only qualifiers and enabled are readable
 * outside the class, and toString goes through ObjectFormatter.
 */
package com.lorlatec.transaction

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.sdk.amount.Amount as DataKey
import com.sdk.util.ObjectFormatter
import java.util.Currency

data class TransactionConfig(
    val qualifiers: TerminalTransactionQualifiers,
    private val primaryKey: DataKey,
    private val dataKey: DataKey,
    private val label: String,
    private val currency: Currency,
    private val reference: String,
    private val transactionType: TransactionType,
    private val payload: ByteArray,
    val enabled: Boolean
) {
    override fun toString(): String = ObjectFormatter.format(this)
}
