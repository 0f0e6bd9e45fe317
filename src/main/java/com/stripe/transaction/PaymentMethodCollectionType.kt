package com.stripe.transaction

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.proto.model.rest.SetupIntent as RestSetupIntent
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration

/**
 * What a reader collects a payment method for.
 */
sealed class PaymentMethodCollectionType {
    data class GiftCard(
        val amount: Amount?,
        val giftCardBrand: GiftCardBrand,
        val giftCardOperationType: GiftCardOperationType,
    ) : PaymentMethodCollectionType()

    data class Sale(
        val paymentIntentId: String?,
        val amount: Amount,
        val offlineAllowed: Boolean,
        val restartPrompt: Boolean,
        val storeOfflinePaymentMethod: Boolean,
        val flipToPin: Boolean,
        val usePreconfiguredBehavior: Boolean,
        val setComplianceView: Boolean,
        val merchantDisplayName: String?,
        val routingPriorities: List<PaymentMethodOptions.RoutingPriority>?,
        val checkOfflineRouting: Boolean?,
        val preferredPaymentMethod: String?,
        val requestDynamicCurrencyConversion: Boolean,
        val storeAndForwardWorkflow: Boolean,
        val requestedPriority: String?,
        val checkBrand: String?,
        val beepOnCollect: Boolean?,
        val paymentMethodTypes: List<String>?,
        val rejectDebitCards: Boolean,
        val skipTipping: Boolean,
        val requestIncrementalAuth: Boolean?,
        val requestOvercapture: Boolean?,
    ) : PaymentMethodCollectionType()

    data class SetupIntent(
        val setupIntentId: String?,
        val temporaryUustMode: Boolean,
        val letCustomerChoosePaymentMethod: Boolean,
        val offlineAllowed: Boolean,
        val flipToPin: Boolean,
        val merchantDisplayName: String?,
        val disambiguationPreference: String?,
        val cdAgentHints: RestSetupIntent,
        val deprecatedRemoveCard: Boolean,
        val prefer: String?,
        val onBehalfOfMerchantAccount: String?,
        val collectionReason: CollectSetupIntentConfiguration.CollectionReason,
    ) : PaymentMethodCollectionType()

    data class Refund(
        val referenceChargeId: String?,
        val providerTransactionId: String?,
        val invoiceNumber: String?,
        val amount: Amount,
        val rejectWithSaleRefundAllowed: Boolean,
    ) : PaymentMethodCollectionType()
}
