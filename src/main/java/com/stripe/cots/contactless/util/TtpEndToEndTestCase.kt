/*
 * Lists end-to-end tap-to-pay scenarios. Each one pairs a test type with the faked payment methods
 * presented and the expected outcome. Failing cases may name the error message expected on screen,
 * and cases that leave it null name none. The companion groups the entries by type into payment,
 * save and refund lists, so a new entry joins the matching list through its type alone. There are
 * 24 cases: 11 payment, 9 save and 4 refund.
 */
package com.stripe.cots.contactless.util

/**
 * autoCapture defaults to true and isSuccess has no default, so every entry must state its
 * outcome. fakedPaymentMethodList may hold several methods for one case.
 */
enum class TtpEndToEndTestCase(
    val type: TtpEndToEndTestType,
    val fakedPaymentMethodList: List<FakedPaymentMethod>,
    val autoCapture: Boolean = true,
    val isSuccess: Boolean,
    val expectedTtpErrorMessage: String? = null,
) {
    VISA_PAYMENT_SUCCESS(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.VISA),
        isSuccess = true
    ),
    MASTERCARD_PAYMENT_SUCCESS(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.MASTERCARD),
        isSuccess = true
    ),
    MASTERCARD_PAYMENT_FAILURE_INVALID_CDA(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.MASTERCARD_INVALID_CDA),
        isSuccess = false
    ),
    /**
     * One case covers three faked Amex methods: online, signature and offline.
     */
    AMEX_PAYMENT_SUCCESS(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(
            FakedPaymentMethod.AMEX_ONLINE,
            FakedPaymentMethod.AMEX_SIGNATURE,
            FakedPaymentMethod.AMEX_OFFLINE,
        ),
        isSuccess = true
    ),
    /**
     * The message spans two lines joined by a newline. The same string is reused by the Interac
     * invalid-CDA and Amex decline cases of the other types.
     */
    AMEX_PAYMENT_FAILURE_DECLINE(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.AMEX_DECLINE),
        isSuccess = false,
        expectedTtpErrorMessage = "Card declined\nPlease use another card"
    ),
    DISCOVER_PAYMENT_SUCCESS(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.DISCOVER),
        isSuccess = true
    ),
    INTERAC_PAYMENT_SUCCESS(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.INTERAC),
        isSuccess = true
    ),
    INTERAC_PAYMENT_FAILURE_INVALID_CDA(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.INTERAC_INVALID_CDA),
        isSuccess = false,
        expectedTtpErrorMessage = "Card declined\nPlease use another card"
    ),
    /**
     * One case covers two co-branded domestic EFTPOS accounts, checking and saving, plus a
     * single-branded card.
     */
    EFTPOS_PAYMENT_DOMESTIC_SUCCESS(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(
            FakedPaymentMethod.EFTPOS_COBRANDED_DOMESTIC_CHECKING,
            FakedPaymentMethod.EFTPOS_COBRANDED_DOMESTIC_SAVING,
            FakedPaymentMethod.EFTPOS_SINGLEBRANDED,
        ),
        isSuccess = true
    ),
    /**
     * This is the only entry that overrides autoCapture, setting it to false.
     */
    EFTPOS_PAYMENT_INTERNATIONAL_SUCCESS(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.EFTPOS_COBRANDED_INTERNATIONAL_MASTERCARD),
        autoCapture = false,
        isSuccess = true
    ),
    /**
     * Each test type ends with a NO_CARD failure case, and none of them names a message.
     */
    NO_CARD_PAYMENT_FAILURE(
        type = TtpEndToEndTestType.PAYMENT,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.NO_CARD),
        isSuccess = false
    ),

    /**
     * Save cases reuse many payment methods from above, with their own expected outcomes.
     */
    VISA_SAVE_SUCCESS(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.VISA),
        isSuccess = true
    ),
    MASTERCARD_SAVE_SUCCESS(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.MASTERCARD),
        isSuccess = true
    ),
    MASTERCARD_SAVE_FAILURE_INVALID_CDA(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.MASTERCARD_INVALID_CDA),
        isSuccess = false
    ),
    AMEX_SAVE_SUCCESS(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.AMEX_ONLINE),
        isSuccess = true
    ),
    AMEX_SAVE_FAILURE_DECLINE(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.AMEX_DECLINE),
        isSuccess = false,
        expectedTtpErrorMessage = "Card declined\nPlease use another card"
    ),
    DISCOVER_SAVE_SUCCESS(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.DISCOVER),
        isSuccess = true
    ),
    /**
     * The same faked Interac method succeeds for payment and refund but is expected to fail when
     * saved.
     */
    INTERAC_SAVE_FAILURE(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.INTERAC),
        isSuccess = false
    ),
    /**
     * EFTPOS save uses the international co-branded Mastercard method, not the domestic ones.
     */
    EFTPOS_SAVE_SUCCESS(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.EFTPOS_COBRANDED_INTERNATIONAL_MASTERCARD),
        isSuccess = true
    ),
    NO_CARD_SAVE_FAILURE(
        type = TtpEndToEndTestType.SAVE,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.NO_CARD),
        isSuccess = false
    ),

    /**
     * A Visa refund is expected to fail with "Card not supported", while the Interac refund
     * succeeds.
     */
    VISA_REFUND_FAILURE(
        type = TtpEndToEndTestType.REFUND,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.VISA),
        isSuccess = false,
        expectedTtpErrorMessage = "Card not supported"
    ),
    INTERAC_REFUND_SUCCESS(
        type = TtpEndToEndTestType.REFUND,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.INTERAC),
        isSuccess = true,
    ),
    INTERAC_REFUND_FAILURE_INVALID_CDA(
        type = TtpEndToEndTestType.REFUND,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.INTERAC_INVALID_CDA),
        isSuccess = false,
        expectedTtpErrorMessage = "Card declined\nPlease use another card"
    ),
    NO_CARD_REFUND_FAILURE(
        type = TtpEndToEndTestType.REFUND,
        fakedPaymentMethodList = listOf(FakedPaymentMethod.NO_CARD),
        isSuccess = false
    ),
    /**
     * The semicolon ends the entry list and is required before the companion body.
     */
    ;

    companion object {
        /**
         * entries keeps declaration order, so each list follows the order of the entries above. A
         * lookup for a type with no entries gives an empty list.
         */
        val paymentTestCaseList = entries.filter { it.type == TtpEndToEndTestType.PAYMENT }
        val saveTestCaseList = entries.filter { it.type == TtpEndToEndTestType.SAVE }
        val refundTestCaseList = entries.filter { it.type == TtpEndToEndTestType.REFUND }
    }
}
