package com.app.paymentmethods

/**
 * A row of the payment method list: a payment method or a section header.
 */
internal sealed interface PaymentMethodListItem
