/*
 * Represents a gift card operation's outcome as one of three sealed cases.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount

sealed class GiftCardOperationResult {

    data class Success(
        val giftCard: GiftCard,
        val balance: Amount?
    ) : GiftCardOperationResult()

    data class CollectedForRedemption(
        val giftCardId: String,
        val chargeAmount: Amount,
        val balance: Amount?
    ) : GiftCardOperationResult()

    /**
     * Both fields have defaults, so Failure() means an UNKNOWN reason recorded at the EMPTY state.
     */
    data class Failure(
        val reason: GiftCardOperationFailureReason = GiftCardOperationFailureReason.UNKNOWN,
        val failedAtState: GiftCardOperationState = GiftCardOperationState.EMPTY
    ) : GiftCardOperationResult()
}
