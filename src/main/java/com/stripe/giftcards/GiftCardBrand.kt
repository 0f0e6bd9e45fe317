package com.stripe.giftcards

/**
 * The gift card programmes that the terminal can activate.
 */
enum class GiftCardBrand {
    SVS,
}
