/*
 * Maps each payment collection state to how long it may last, returning a Duration for states with
 * a limit and null for those without one. States fall into three groups: no limit, 60 seconds and
 * 30 seconds.
 */
package com.stripe.paymentcollection

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Default payment collection state timeout provider.
 */
class DefaultPaymentCollectionTimeoutSupplier : PaymentCollectionTimeoutSupplier {
    /**
     * The when has no else branch, so every state must appear in exactly one group, and a newly
     * added state will not compile until it is placed in one.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun get(
        state: PaymentCollectionState,
        data: PaymentCollectionData?,
    ): Duration? = when (state) {
        // Case 1: States without a timeout.
        PaymentCollectionState.EMPTY,
        PaymentCollectionState.TIPPING_SELECTION,
        PaymentCollectionState.DISPLAY_CART_PRE_COLLECTION,
        PaymentCollectionState.DISPLAY_CART_POST_COLLECTION,
        PaymentCollectionState.COLLECTION,
        PaymentCollectionState.APPLICATION_SELECTION,
        PaymentCollectionState.LANGUAGE_SELECTION,
        PaymentCollectionState.ACCOUNT_SELECTION,
        PaymentCollectionState.PIN_ENTRY,
        PaymentCollectionState.NFC_UID_COLLECTION,
        PaymentCollectionState.MAGSTRIPE_PIN_ENTRY,
        PaymentCollectionState.PREPARE_TO_COLLECT_AGAIN,
        PaymentCollectionState.RESET_INTERFACES,
        PaymentCollectionState.ONLINE_AUTHORIZATION_MAG_STRIPE,
        PaymentCollectionState.REMOVE_CARD,
        PaymentCollectionState.COLLECTION_COMPLETE,
        PaymentCollectionState.TIMEOUT,
        PaymentCollectionState.FINISHED,
        PaymentCollectionState.MANUAL_ENTRY,
        PaymentCollectionState.COLLECT_PAYMENT_METHOD_API_ERROR,
        PaymentCollectionState.NON_CARD_PAYMENT_METHOD_SELECTION,
        PaymentCollectionState.NON_CARD_PAYMENT_METHOD_ACTION_REQUIRED,
        PaymentCollectionState.DONATION_COLLECTION,
        PaymentCollectionState.GIFT_CARD_OPERATION,
        -> {
            // Null, not a zero Duration, marks a state as having no limit; for example,
            // get(COLLECTION, data) returns null.
            null
        }

        // Case 2: 60s timeouts
        PaymentCollectionState.ONLINE_AUTHORIZATION,
        PaymentCollectionState.ONLINE_CONFIRMATION,
        PaymentCollectionState.NON_CARD_PAYMENT_METHOD_CONFIRMATION,
        PaymentCollectionState.PASSTHROUGH_CONFIRMATION,
        PaymentCollectionState.DCC_SELECTION,
        PaymentCollectionState.SURCHARGE_CONSENT,
        -> {
            // Uses the kotlin.time seconds extension; for example, get(DCC_SELECTION, data)
            // returns a one-minute Duration.
            60.seconds
        }

        // Case 3: 30s timeouts.
        PaymentCollectionState.PROCESSING,
        PaymentCollectionState.CANCEL,
        PaymentCollectionState.PAYMENT_CONFIRMATION,
        PaymentCollectionState.RECOVERABLE_ERROR_SUMMARY,
        -> {
            // This is half the previous group's limit; for example, get(CANCEL, data) returns 30
            // seconds.
            30.seconds
        }
    }
}
