/*
 * Checks and helpers run before terminal session operations. Each check function throws
 * TerminalException when the reader type, integration type or account feature flags do not allow
 * the request, and returns silently otherwise. Reader-type checks are skipped when the device type
 * is null, while account flag checks still run. The customer cancellation helpers resolve an
 * effective Boolean from the reader's AllowCustomerCancellation level and the caller's choice, and
 * the remaining helpers build a logging-only cancel callback and pick the amount shown during
 * collection.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.extensions

import com.stripe.currency.Amount
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.CardPresentRequestPartialAuthorization
import com.stripe.stripeterminal.external.models.CustomerCancellation
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.enum_.AllowCustomerCancellation
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions
import com.stripe.stripeterminal.internal.common.terminalsession.SurchargeOperationType
import com.stripe.transaction.TransactionRepository

internal fun checkCustomerCancellationFeature(
    enableCustomerCancellation: Boolean,
    deviceType: DeviceType,
) {
    // Pairs the reader's support level with the requested flag so the when can match both at once;
    // only the two pairs below throw, while NEVER with false, TOGGLEABLE with either value and
    // ALWAYS with true fall through with no effect.
    val supported = DeviceTypeExtensions.supportsEnableCustomerCancellation(deviceType) to enableCustomerCancellation
    when (supported) {
        // If we don't support customer cancellation but we attempt to enable it, throw an exception.
        AllowCustomerCancellation.NEVER to true -> throw TerminalException(
            TerminalErrorCode.UNSUPPORTED_OPERATION,
            "Customer-initiated cancellation is not supported for this reader type: ${deviceType.name}."
        )
        // We always support customer cancellation on this reader type, but we tried to explicitly disable it.
        AllowCustomerCancellation.ALWAYS to false -> throw TerminalException(
            TerminalErrorCode.UNSUPPORTED_OPERATION,
            "Customer-initiated cancellation cannot be disabled for this reader type: ${deviceType.name}."
        )
    }
}

/**
 * An explicit true or false is returned unchanged, even if the reader would reject it; only null
 * falls back to the reader's level, giving true for ALWAYS and TOGGLEABLE and false for NEVER.
 */
internal fun getCustomerCancellationFlagOrDefault(
    deviceType: DeviceType?,
    enableCustomerCancellation: Boolean?,
): Boolean {
    if (enableCustomerCancellation != null) {
        return enableCustomerCancellation
    }
    return when (DeviceTypeExtensions.supportsEnableCustomerCancellation(deviceType)) {
        AllowCustomerCancellation.ALWAYS,
        AllowCustomerCancellation.TOGGLEABLE -> true
        AllowCustomerCancellation.NEVER -> false
    }
}

/**
 * Unlike the overload above, the reader's level wins here: the caller's preference only matters
 * for TOGGLEABLE readers, so ENABLE_IF_AVAILABLE on a NEVER reader yields false instead of an
 * error.
 */
internal fun getCustomerCancellationFlagOrDefault(
    deviceType: DeviceType?,
    customerCancellation: CustomerCancellation
): Boolean {
    return when (DeviceTypeExtensions.supportsEnableCustomerCancellation(deviceType)) {
        AllowCustomerCancellation.ALWAYS -> true
        AllowCustomerCancellation.NEVER -> false
        AllowCustomerCancellation.TOGGLEABLE -> {
            when (customerCancellation) {
                CustomerCancellation.ENABLE_IF_AVAILABLE -> true
                CustomerCancellation.DISABLE_IF_AVAILABLE -> false
            }
        }
    }
}

/**
 * Logs the cancel request at info level as soon as the callback is built; the returned Callback
 * ignores both outcomes, so a failed cancellation is not surfaced through it.
 */
internal fun SimpleLogger<ApplicationTrace, ApplicationTraceResult>.createLogCancelCallback(
    cancelIntentMethodName: String,
    operationName: String,
    intentId: String,
): Callback {
    i("$cancelIntentMethodName was invoked. Attempting to cancel ongoing $operationName for: $intentId")
    return object : Callback {
        override fun onSuccess() {
            // No-op: This is a fire-and-forget cancellation.
        }

        override fun onFailure(e: TerminalException) {
            // No-op: This is a fire-and-forget cancellation.
        }
    }
}

/**
 * Picks the amount to show while collecting payment: the converted amount from the intent's
 * card-present DCC details when conversion was offered and selected, otherwise defaultAmount.
 */
internal fun TransactionRepository.determineAmountToDisplayForCollection(
    intent: PaymentIntent,
    defaultAmount: Amount,
): Amount {
    // The selection is nullable, so it is compared to true; a null selection is treated the same
    // as false.
    return if (dynamicCurrencyConversionOfferPresented && dynamicCurrencyConversionSelected == true) {
        val dynamicCurrencyAmount = intent
            .paymentMethodOptions
            ?.cardPresent
            ?.dynamicCurrencyConversion

        // If any link in the chain is null, for example the intent has no card-present options,
        // defaultAmount is shown even though conversion was selected.
        dynamicCurrencyAmount
            ?.let { Amount(value = it.amount, currency = it.currency) }
            ?: defaultAmount
    } else {
        defaultAmount
    }
}

/**
 * Throws on the first unmet requirement in this order: reader support for the requested operation
 * (skipped when deviceType is null), then for consent the consent account flag, and finally the
 * general surcharging flag, which every operation type needs.
 */
internal fun checkSurchargingFeature(
    featureFlags: ReaderFeatureFlags,
    deviceType: DeviceType?,
    surchargeOperationType: SurchargeOperationType,
    ) {
    // Reader support is only checked when the reader type is known.
    when (surchargeOperationType) {
        SurchargeOperationType.AMOUNT_SURCHARGE -> {
            if (deviceType != null && !DeviceTypeExtensions.supportsAmountSurcharge(deviceType)) {
                throw TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "Terminal Surcharging is unavailable for the current reader type: ${deviceType.name}."
                )
            }
        }
        SurchargeOperationType.SURCHARGE_NOTICE -> {
            if (deviceType != null && !DeviceTypeExtensions.supportsSurchargeNotice(deviceType)) {
                throw TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "Passing a surcharge notice is unavailable for the current reader type: ${deviceType.name}."
                )
            }
        }
        SurchargeOperationType.SURCHARGE_CONSENT -> {
            if (deviceType != null && !DeviceTypeExtensions.supportsSurchargeConsent(deviceType)) {
                throw TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "Displaying surcharge consent is unavailable for the current reader type: ${deviceType.name}."
                )
            }

            // Consent needs its own account flag on top of the general surcharging flag checked
            // below, so an account with consent enabled but surcharging disabled still fails
            // afterwards.
            if (!featureFlags.enable_terminal_surcharging_consent) {
                throw TerminalException(
                    TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
                    "Displaying surcharge consent is not enabled on this account. Contact Stripe support to enable this feature."
                )
            }
        }
    }

    // Check if this account has it enabled
    if (!featureFlags.enable_terminal_surcharging) {
        throw TerminalException(
            TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
            "Terminal Surcharging is not enabled on this account. Contact Stripe support to enable this feature."
        )
    }
}

/**
 * Same order as the surcharging check: reader support first when the type is known, then the
 * account's DCC flag, so a known unsupported reader reports UNSUPPORTED_OPERATION even if the flag
 * is also off.
 */
internal fun checkDynamicCurrencyConversionFeature(
    featureFlags: ReaderFeatureFlags,
    deviceType: DeviceType?,
) {
    // Reader check
    when (deviceType) {
        null -> {
            // Reader type unknown: skip the reader support check.
        }
        else -> {
            if (!DeviceTypeExtensions.supportsDynamicCurrencyConversion(deviceType)) {
                throw TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "Dynamic Currency Conversion is unavailable for the current reader type: ${deviceType.name}."
                )
            }
        }
    }

    // Account feature flag check
    if (!featureFlags.enable_dcc) {
        throw TerminalException(
            TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
            "Dynamic Currency Conversion is not enabled on this account. Contact Stripe support to enable this feature."
        )
    }
}

/**
 * Gift card collection is allowed only with the EMBEDDED adapter type; any other adapter type
 * throws, whatever the reader or account flags are.
 */
internal fun checkGiftCardFeature(
    adapterType: AdapterType,
) {
    if (adapterType != AdapterType.EMBEDDED) {
        throw TerminalException(
            TerminalErrorCode.UNSUPPORTED_OPERATION,
            "Gift card collection is unavailable for the current integration type."
        )
    }
}

/**
 * Checks whether partial authorization is supported for the given [deviceType].
 *
 * @param paymentIntent The payment intent.
 * @param deviceType The current reader device type.
 */
internal fun checkPartialAuthorizationFeature(
    paymentIntent: PaymentIntent,
    deviceType: DeviceType?,
) {
    // Partial authorization is only supported on certain readers.
    if (paymentIntent.paymentMethodOptions?.cardPresent?.requestPartialAuthorization == CardPresentRequestPartialAuthorization.IF_AVAILABLE) {
        // deviceType could be null if the reader type isn't known; the check is skipped then.
        if (deviceType == null) {
            return
        }

        // Intents without card-present options, or with any setting other than IF_AVAILABLE, never
        // reach this reader check and pass unchanged.
        if (!DeviceTypeExtensions.supportsPartialAuthorization(deviceType)) {
            throw TerminalException(
                TerminalErrorCode.UNSUPPORTED_OPERATION,
                "Partial authorization is unavailable for the current reader type: ${deviceType.name}."
            )
        }
    }
}

/**
 * Checks whether collecting NFC UID data is supported for the current [featureFlags].
 *
 * @param featureFlags The feature flags of the selected reader.
 */
internal fun checkNfcUidFeature(featureFlags: ReaderFeatureFlags) {
    // This check depends only on the account flag; the reader type is not consulted.
    if (!featureFlags.enable_reader_collected_data_nfc_uid) {
        throw TerminalException(
            TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
            "Collecting NFC data is not enabled on this account. Contact Stripe support to enable this feature"
        )
    }
}
