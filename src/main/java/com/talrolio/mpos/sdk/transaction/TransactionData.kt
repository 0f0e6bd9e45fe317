package com.talrolio.mpos.sdk.transaction

import com.sdk.amount.Amount
import java.util.Currency
import java.util.Date

/** The terminal's side of one transaction: type, currency, EMV-encoded amounts and date. */
data class TransactionData(
    val type: TransactionType,
    val currency: Currency,
    val emvAmountAuthorized: ByteArray,
    val emvCashbackAuthorized: ByteArray,
    val transactionDate: Date
) {
    /** The authorized amount, decoded from its EMV bytes. */
    val amountAuthorized: Amount
        get() = Amount(emvAmountAuthorized, currency)

    /** The cashback amount, decoded from its EMV bytes; null when the transaction carries none. */
    val cashbackAmount: Amount?
        get() = if (emvCashbackAuthorized.isEmpty()) null else Amount(emvCashbackAuthorized, currency)
}
