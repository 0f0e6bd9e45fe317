package com.stripe.hardware.paymentcollection

/**
 * What a collection was for.
 */
enum class TransactionType {
    GIFT_CARD,
}
