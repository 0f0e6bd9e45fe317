package com.stripe.paymentcollection

/**
 * Who stopped the collection.
 */
enum class CancelReason {
    CUSTOMER_CANCELLED,
    MERCHANT_CANCELLED,
    HARDWARE_CANCELLED,
}
