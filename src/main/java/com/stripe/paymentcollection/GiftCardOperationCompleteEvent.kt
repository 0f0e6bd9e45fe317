package com.stripe.paymentcollection

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardOperationResult

/**
 * Event for gift card operation complete
 *
 * @property result - The full result of operation
 * @property amount - The new account balance
 */
data class GiftCardOperationCompleteEvent(
    val result: GiftCardOperationResult,
    val amount: Amount?,
) : UserInteractionEvent()
