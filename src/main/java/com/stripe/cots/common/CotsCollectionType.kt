package com.stripe.cots.common

/**
 * What a tap-to-pay collection is for.
 */
enum class CotsCollectionType {
    SALE,
    SAVE_CARD,
    VERIFY,
    REFUND,
}
