package com.app.paymentmethods

import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * A payment method row: the method a click on it selects and the label, icon and color it shows.
 */
internal data class PaymentMethodItem(
    private val type: PaymentMethodType,
    val assets: PaymentMethodAssets,
) : PaymentMethodListItem {
    fun paymentMethodType(): PaymentMethodType = type
}
