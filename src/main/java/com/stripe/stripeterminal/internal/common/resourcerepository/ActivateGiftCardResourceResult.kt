package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCard

/**
 * Represents the result of a successful gift card activation.
 *
 * @param giftCard The resulting [com.stripe.giftcards.GiftCard] resource.
 * @param balance The outstanding [com.stripe.currency.Amount] on the gift card after activation.
 */
data class ActivateGiftCardResourceResult(
    val giftCard: GiftCard,
    val balance: Amount,
)
