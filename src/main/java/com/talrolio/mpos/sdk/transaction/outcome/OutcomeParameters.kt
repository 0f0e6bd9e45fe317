package com.talrolio.mpos.sdk.transaction.outcome

import com.sdk.common.Clearable

/**
 * The parameters that go with an outcome: its status, where a restart starts, the cardholder
 * verification, the UI requests to show on the outcome and on restart, the data record and
 * discretionary data, the preferred alternate interface, whether a receipt is wanted, the
 * online response data, the removal timeout and the field-off request.
 */
data class OutcomeParameters(
    var status: OutcomeType? = null,
    var start: Start? = null,
    var cvm: CardholderVerificationMethod? = null,
    var uiRequestOnOutcome: UiRequest? = null,
    var uiRequestOnRestart: UiRequest? = null,
    var dataRecord: ByteArray? = null,
    var discretionaryData: ByteArray? = null,
    var alternateInterfacePreference: String? = null,
    var receipt: Boolean? = null,
    var onlineResponseData: ByteArray? = null,
    var removalTimeout: Long = 0,
    var fieldOffRequest: Int? = null
) : Clearable {

    /**
     * The default-argument form Java callers use: bit n of mask (bit 0 for status) leaves
     * argument n + 1 at its default.
     */
    constructor(
        status: OutcomeType?, start: Start?, cvm: CardholderVerificationMethod?, uiRequestOnOutcome: UiRequest?,
        uiRequestOnRestart: UiRequest?, dataRecord: ByteArray?, discretionaryData: ByteArray?,
        alternateInterfacePreference: String?, receipt: Boolean?, onlineResponseData: ByteArray?,
        removalTimeout: Long, fieldOffRequest: Int?, mask: Int, marker: Any?
    ) : this(
        status.takeIf { mask and 1 == 0 }, start.takeIf { mask and 2 == 0 }, cvm.takeIf { mask and 4 == 0 },
        uiRequestOnOutcome.takeIf { mask and 8 == 0 }, uiRequestOnRestart.takeIf { mask and 16 == 0 },
        dataRecord.takeIf { mask and 32 == 0 }, discretionaryData.takeIf { mask and 64 == 0 },
        alternateInterfacePreference.takeIf { mask and 128 == 0 }, receipt.takeIf { mask and 256 == 0 },
        onlineResponseData.takeIf { mask and 512 == 0 }, if (mask and 1024 == 0) removalTimeout else 0,
        fieldOffRequest.takeIf { mask and 2048 == 0 }
    )

    /** Wipes the card data this outcome carries. */
    override fun clear() {
        dataRecord?.fill(0)
        discretionaryData?.fill(0)
        onlineResponseData?.fill(0)
    }
}
