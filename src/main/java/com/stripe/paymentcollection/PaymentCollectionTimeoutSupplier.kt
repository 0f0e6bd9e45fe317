package com.stripe.paymentcollection

import kotlin.time.Duration

/**
 * How long the collection may stay in a state before it times out; null for no limit.
 */
interface PaymentCollectionTimeoutSupplier {
    fun get(state: PaymentCollectionState, data: PaymentCollectionData?): Duration?
}
