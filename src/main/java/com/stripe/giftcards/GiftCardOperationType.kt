/*
 * Lists the kinds of gift card operation that can be requested.
 */
package com.stripe.giftcards

enum class GiftCardOperationType {
    CHECK_BALANCE,
    ACTIVATE,
    RELOAD,
    COLLECT_FOR_REDEMPTION,
}
