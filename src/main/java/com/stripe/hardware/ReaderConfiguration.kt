package com.stripe.hardware

import com.stripe.currency.Amount
import com.stripe.hardware.emv.EmvTransactionType
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.stripeterminal.external.models.DeviceType

/**
 * How the reader is set up for one collection: the interfaces it opens, the amount and kind of transaction, and
 * how it picks the card's application.
 */
data class ReaderConfiguration(
    val readerInterfaces: Set<ReaderInterface>,
    val amount: Amount,
    val transactionType: TransactionType,
    val emvTransactionType: EmvTransactionType,
    val moto: Boolean,
    val offline: Boolean,
    val deviceType: DeviceType,
    val tipAmount: Amount?,
    val preferredApplications: List<String>,
    val dynamicCurrencyConversion: Boolean,
    val applicationSelectionType: ApplicationSelectionType,
) {
    enum class ApplicationSelectionType {
        AUTO,
    }
}
