package com.stripe.giftcards

/**
 * Where a gift card operation stood; EMPTY before it began.
 */
enum class GiftCardOperationState {
    EMPTY,
}
