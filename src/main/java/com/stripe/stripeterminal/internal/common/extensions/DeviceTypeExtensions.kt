package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.internal.common.enum_.AllowCustomerCancellation

/**
 * What each kind of reader supports. The only kind known here, UNKNOWN, is taken to support none of the optional
 * features, and a reader of no known kind lets no customer cancel.
 */
object DeviceTypeExtensions {
    fun supportsEnableCustomerCancellation(deviceType: DeviceType?): AllowCustomerCancellation =
        AllowCustomerCancellation.NEVER

    fun supportsAmountSurcharge(deviceType: DeviceType): Boolean = false

    fun supportsSurchargeNotice(deviceType: DeviceType): Boolean = false

    fun supportsSurchargeConsent(deviceType: DeviceType): Boolean = false

    fun supportsDynamicCurrencyConversion(deviceType: DeviceType): Boolean = false

    fun supportsPartialAuthorization(deviceType: DeviceType): Boolean = false
}
