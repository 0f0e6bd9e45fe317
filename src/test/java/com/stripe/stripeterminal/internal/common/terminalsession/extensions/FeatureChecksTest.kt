package com.stripe.stripeterminal.internal.common.terminalsession.extensions

import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.terminalsession.SurchargeOperationType
import org.junit.Assert.assertEquals
import org.junit.Test

class FeatureChecksTest {
    private fun refusal(check: () -> Unit): TerminalErrorCode? =
        try {
            check()
            null
        } catch (e: TerminalException) {
            e.errorCode
        }

    @Test
    fun aFeatureNeedsTheReaderToSupportItAndTheAccountFlagWhereTheReaderIsKnown() {
        val dcc = ReaderFeatureFlags(enable_dcc = true)
        assertEquals(null, refusal { checkDynamicCurrencyConversionFeature(dcc, null) })
        assertEquals(TerminalErrorCode.UNSUPPORTED_OPERATION, refusal { checkDynamicCurrencyConversionFeature(dcc, DeviceType.UNKNOWN) })
        assertEquals(TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT, refusal { checkDynamicCurrencyConversionFeature(ReaderFeatureFlags(), null) })

        val surchargingOnly = ReaderFeatureFlags(enable_terminal_surcharging = true)
        assertEquals(null, refusal { checkSurchargingFeature(surchargingOnly, null, SurchargeOperationType.AMOUNT_SURCHARGE) })
        assertEquals(TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT,
            refusal { checkSurchargingFeature(surchargingOnly, null, SurchargeOperationType.SURCHARGE_CONSENT) })
    }
}
