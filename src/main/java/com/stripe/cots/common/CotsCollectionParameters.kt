/*
 * Turns a CotsCollectionParameters into the PaymentMethodCollectionType variant that matches its
 * collection type: a sale, a setup intent or a refund. Most flags in each variant are fixed
 * constants. Only the intent id, amount, routing priority, currency conversion request, payment
 * method types, charge id, client secret and collection reason are read from the parameters. A
 * private helper converts the external routing priority enum into its proto form for the sale
 * branch.
 */
package com.stripe.cots.common

import com.stripe.currency.Amount
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.proto.model.rest.SetupIntent
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration
import com.stripe.stripeterminal.external.models.RoutingPriority
import com.stripe.transaction.PaymentMethodCollectionType

fun CotsCollectionParameters.toPaymentMethodCollectionType(): PaymentMethodCollectionType = when (collectionType) {
    // A sale allows offline collection and store-and-forward. A set routing priority becomes a
    // one-element list, so DOMESTIC gives listOf(domestic); an unset one stays null rather than
    // becoming an empty list.
    CotsCollectionType.SALE -> PaymentMethodCollectionType.Sale(
        paymentIntentId = intentId,
        amount = amount,
        offlineAllowed = true,
        restartPrompt = true,
        storeOfflinePaymentMethod = false,
        flipToPin = false,
        usePreconfiguredBehavior = false,
        setComplianceView = false,
        merchantDisplayName = null,
        routingPriorities = routingPriority?.let { listOf(it.toProto()) },
        checkOfflineRouting = null,
        preferredPaymentMethod = null,
        requestDynamicCurrencyConversion = requestDynamicCurrencyConversion,
        storeAndForwardWorkflow = true,
        requestedPriority = null,
        checkBrand = null,
        beepOnCollect = null,
        paymentMethodTypes = paymentMethodTypes,
        rejectDebitCards = false,
        skipTipping = false,
        requestIncrementalAuth = null,
        requestOvercapture = null
    )

    // SAVE_CARD and VERIFY build the same setup intent. Its collection reason comes from the
    // parameters and falls back to SAVE_CARD when null. The hints object wraps the same intentId
    // and gets an empty id when intentId is null.
    CotsCollectionType.SAVE_CARD,
    CotsCollectionType.VERIFY -> PaymentMethodCollectionType.SetupIntent(
        setupIntentId = intentId,
        temporaryUustMode = false,
        letCustomerChoosePaymentMethod = true,
        offlineAllowed = false,
        flipToPin = false,
        merchantDisplayName = null,
        disambiguationPreference = null,
        cdAgentHints = SetupIntent(intentId ?: ""),
        deprecatedRemoveCard = false,
        prefer = null,
        onBehalfOfMerchantAccount = null,
        collectionReason = this.collectionReason
            ?: CollectSetupIntentConfiguration.CollectionReason.SAVE_CARD
    )

    // A refund maps the parameters onto differently named fields: chargeId becomes the reference
    // charge, intentId the provider transaction and clientSecret the invoice number.
    CotsCollectionType.REFUND -> PaymentMethodCollectionType.Refund(
        referenceChargeId = chargeId,
        providerTransactionId = intentId,
        invoiceNumber = clientSecret,
        amount = amount,
        rejectWithSaleRefundAllowed = true
    )
}

/**
 * Maps one to one, so a new RoutingPriority value needs a branch here before the when compiles.
 */
private fun RoutingPriority.toProto() = when (this) {
    RoutingPriority.DOMESTIC -> PaymentMethodOptions.RoutingPriority.domestic
    RoutingPriority.INTERNATIONAL -> PaymentMethodOptions.RoutingPriority.international
}
