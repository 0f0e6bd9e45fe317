package com.stripe.paymentcollection

/**
 * Something the collection tells the merchant's side about while the cardholder interacts with it.
 */
abstract class UserInteractionEvent
