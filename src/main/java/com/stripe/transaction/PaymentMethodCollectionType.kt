package com.stripe.transaction

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationType

/**
 * What a reader collects a payment method for.
 */
sealed class PaymentMethodCollectionType {
    data class GiftCard(
        val amount: Amount?,
        val giftCardBrand: GiftCardBrand,
        val giftCardOperationType: GiftCardOperationType,
    ) : PaymentMethodCollectionType()
}
