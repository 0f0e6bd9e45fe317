package com.stripe.paymentcollection

/**
 * What the collection has gathered so far.
 */
class PaymentCollectionData
