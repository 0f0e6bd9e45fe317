package com.stripe.hardware.paymentcollection

import com.stripe.currency.Amount
import com.stripe.hardware.ReaderInterface

/**
 * What the reader's screen shows while it waits for a payment method: the transaction, its amounts, the interfaces
 * it offers and the contact slot's state.
 */
data class CollectionModel(
    val transactionType: TransactionType,
    val amount: Amount,
    val totalAmount: Amount,
    val tipAmount: Amount?,
    val readerInterfaces: Set<ReaderInterface>,
    val contactCardSlotState: ContactCardSlotState,
    val moto: Boolean,
    val cancelable: Boolean,
    val surchargeAmount: Amount?,
    val paymentMethodTypes: List<String>,
    val offline: Boolean,
    val message: String?,
    val manualEntry: Boolean,
    val giftCardSwipe: Boolean = false,
)
