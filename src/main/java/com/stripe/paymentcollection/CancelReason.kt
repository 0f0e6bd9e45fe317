package com.stripe.paymentcollection

/**
 * Who stopped the collection.
 */
enum class CancelReason {
    CUSTOMER_CANCELLED,
}
