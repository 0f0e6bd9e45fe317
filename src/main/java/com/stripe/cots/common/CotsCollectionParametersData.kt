package com.stripe.cots.common

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration
import com.stripe.stripeterminal.external.models.RoutingPriority

/**
 * What the app asks a tap-to-pay collection for: the intent or charge it serves, the amount and the
 * cardholder-facing options.
 */
data class CotsCollectionParameters(
    val collectionType: CotsCollectionType,
    val intentId: String?,
    val amount: Amount,
    val routingPriority: RoutingPriority? = null,
    val requestDynamicCurrencyConversion: Boolean = false,
    val paymentMethodTypes: List<String>? = null,
    val collectionReason: CollectSetupIntentConfiguration.CollectionReason? = null,
    val chargeId: String? = null,
    val clientSecret: String? = null,
)
