package com.stripe.hardware.paymentcollection

import com.stripe.currency.Amount

/**
 * A finished collection as reported to the merchant's side: what it was for, how it ended and its amount.
 */
data class CollectionCompletedModel(
    val transactionType: TransactionType,
    val resultType: PaymentCollectionResultType,
    val amount: Amount?,
)
