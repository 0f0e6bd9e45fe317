package com.stripe.giftcards

/**
 * A gift card that the API created, known by its [id].
 */
data class GiftCard(
    val id: String,
)
