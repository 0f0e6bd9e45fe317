package com.stripe.hardware.paymentcollection

/**
 * How a collection ended.
 */
enum class PaymentCollectionResultType {
    SUCCESS,
}
