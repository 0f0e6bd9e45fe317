package com.talrolio.mpos.sdk.transaction.outcome

import java.math.BigDecimal

/**
 * What the reader asks the terminal to show the cardholder: a message, the reader status, how
 * long to hold it, and optionally a value (such as a balance) in a currency.
 */
data class UiRequest(
    var message: MessageIdentifier? = null,
    var status: Status? = null,
    var holdTime: Int? = null,
    var languagePreference: String? = null,
    var valueQualifier: ValueQualifier? = null,
    var value: BigDecimal? = null,
    var currencyCode: Int? = null
) {
    /**
     * The default-argument form Java callers use: each bit of mask (bit 0 for message, up to bit 6
     * for currencyCode) leaves that argument at its default, null.
     */
    constructor(
        message: MessageIdentifier?, status: Status?, holdTime: Int?, languagePreference: String?,
        valueQualifier: ValueQualifier?, value: BigDecimal?, currencyCode: Int?, mask: Int, marker: Any?
    ) : this(
        message.takeIf { mask and 1 == 0 }, status.takeIf { mask and 2 == 0 }, holdTime.takeIf { mask and 4 == 0 },
        languagePreference.takeIf { mask and 8 == 0 }, valueQualifier.takeIf { mask and 16 == 0 },
        value.takeIf { mask and 32 == 0 }, currencyCode.takeIf { mask and 64 == 0 }
    )

    enum class MessageIdentifier {
        APPROVED_PLEASE_SIGN,
        CARD_READ_OK_REMOVE_CARD,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        PRESENT_CARD,
        PROCESSING_ERROR
    }

    enum class Status {
        READY_TO_READ,
        CARD_READ_SUCCESSFULLY
    }

    enum class ValueQualifier {
        BALANCE
    }
}
