package com.stripe.paymentcollection

import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.hardware.ReaderConfiguration
import com.stripe.hardware.ReaderInterface
import com.stripe.hardware.emv.EmvTransactionType
import com.stripe.hardware.paymentcollection.CollectionModel
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.stripeterminal.external.models.DeviceType

/**
 * What the collection asks of the reader and its screen.
 */
sealed class PaymentCollectionEvent

data class ConfigureReaderEvent(val configuration: ReaderConfiguration) : PaymentCollectionEvent()

data class PresentPaymentMethodEvent(val model: CollectionModel) : PaymentCollectionEvent()

data class PresentProcessingEvent(
    val transactionType: TransactionType,
    val amount: Amount,
    val tipAmount: Amount?,
    val message: String?,
) : PaymentCollectionEvent()

data class ExecuteGiftCardOperationEvent(
    val encryptedTrackData: String,
    val ksn: String,
    val operationType: GiftCardOperationType,
    val brand: GiftCardBrand,
    val amount: Amount?,
) : PaymentCollectionEvent()

/**
 * Where the collection's events go.
 */
fun interface PaymentCollectionEventDelegate {
    fun onHandlePaymentCollectionEvent(event: PaymentCollectionEvent)
}

/**
 * The reader's configuration for a collection, as a ConfigureReaderEvent carries it.
 */
fun generateConfigureReaderEvent(
    readerInterfaces: Set<ReaderInterface>,
    amount: Amount,
    transactionType: TransactionType,
    emvTransactionType: EmvTransactionType,
    moto: Boolean,
    offline: Boolean,
    deviceType: DeviceType,
    tipAmount: Amount?,
    preferredApplications: List<String>,
    dynamicCurrencyConversion: Boolean,
    applicationSelectionType: ReaderConfiguration.ApplicationSelectionType,
): ReaderConfiguration = ReaderConfiguration(
    readerInterfaces, amount, transactionType, emvTransactionType, moto, offline, deviceType, tipAmount,
    preferredApplications, dynamicCurrencyConversion, applicationSelectionType,
)
