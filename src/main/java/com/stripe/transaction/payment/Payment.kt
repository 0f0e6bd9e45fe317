package com.stripe.transaction.payment

import com.stripe.proto.api.rest.RequestedPaymentMethod

/**
 * A payment read from a card, with the payment method that the REST request carries for it.
 */
abstract class Payment {
    var restSource: RequestedPaymentMethod = RequestedPaymentMethod()
        protected set
}
