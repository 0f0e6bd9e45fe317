/*
 * Adapts gift card callbacks to the payment collection event stream. Each override builds one
 * event and forwards it to the wrapped PaymentCollectionEventDelegate through
 * onHandlePaymentCollectionEvent. Reader setup and the swipe prompt use only the magstripe
 * interface and a zero USD amount. The execute request passes the track data and ksn through
 * unchanged.
 */
package com.stripe.paymentcollection

import com.stripe.currency.Amount
import com.stripe.currency.CurrencyCode
import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardEventDelegate
import com.stripe.giftcards.GiftCardOperationData
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.hardware.ReaderConfiguration
import com.stripe.hardware.ReaderInterface
import com.stripe.hardware.emv.EmvTransactionType
import com.stripe.hardware.paymentcollection.CollectionModel
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.stripeterminal.external.models.DeviceType

internal class PaymentCollectionGiftCardEventDelegate(
  private val eventDelegate: PaymentCollectionEventDelegate
) : GiftCardEventDelegate {

  override fun configureReaderForSwipe() {
    // Enables only the magstripe interface with a zero USD amount and automatic application
    // selection. The remaining positional flags are false, the list is empty, and the optional
    // value is null.
    val configuration = generateConfigureReaderEvent(
      setOf(ReaderInterface.MAGSTRIPE),
      Amount(0, CurrencyCode.USD),
      TransactionType.GIFT_CARD,
      EmvTransactionType.TRADITIONAL,
      false,
      false,
      DeviceType.UNKNOWN,
      null,
      emptyList(),
      false,
      ReaderConfiguration.ApplicationSelectionType.AUTO,
    )
    eventDelegate.onHandlePaymentCollectionEvent(ConfigureReaderEvent(configuration))
  }

  override fun showSwipePrompt(brand: GiftCardBrand) {
    // The prompt uses zero USD for both amounts and an empty contact slot, and sets giftCardSwipe
    // to true.
    val model = CollectionModel(
      TransactionType.GIFT_CARD,
      Amount(0, CurrencyCode.USD),
      Amount(0, CurrencyCode.USD),
      null,
      setOf(ReaderInterface.MAGSTRIPE),
      ContactCardSlotState.EMPTY,
      false,
      true,
      null,
      emptyList(),
      false,
      null,
      false,
      giftCardSwipe = true,
    )
    eventDelegate.onHandlePaymentCollectionEvent(PresentPaymentMethodEvent(model))
  }

  override fun showProcessing(data: GiftCardOperationData) {
    // When the operation data has no amount, Amount(0, "usd") is shown instead. For example, a
    // null data.amount yields zero.
    val event =
      PresentProcessingEvent(TransactionType.GIFT_CARD, data.amount ?: Amount(0, "usd"), null, null)
    eventDelegate.onHandlePaymentCollectionEvent(event)
  }

  override fun requestExecuteOperation(
    encryptedTrackData: String,
    ksn: String,
    operationType: GiftCardOperationType,
    brand: GiftCardBrand,
    amount: Amount?
  ) {
    eventDelegate.onHandlePaymentCollectionEvent(
      ExecuteGiftCardOperationEvent(
        encryptedTrackData,
        ksn,
        operationType,
        brand,
        amount
      )
    )
  }

}
