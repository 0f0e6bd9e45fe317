package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.CollectionCompletedModel

/**
 * The merchant's side of a collection: told when it completes.
 */
fun interface PaymentCollectionListener {
    fun onCollectionComplete(model: CollectionCompletedModel)
}
