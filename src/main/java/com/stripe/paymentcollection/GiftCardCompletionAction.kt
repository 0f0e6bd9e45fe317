/*
 * Reports a finished gift card collection to the context's payment collection listener. Each call
 * builds a CollectionCompletedModel tagged GIFT_CARD with a SUCCESS result, and it passes the
 * balance given at construction.
 */
package com.stripe.paymentcollection

import com.stripe.currency.Amount
import com.stripe.hardware.paymentcollection.CollectionCompletedModel
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

/**
 * Action to complete collection with a gift card balance.
 */
internal class GiftCardCompletionAction(
  private val context: PaymentCollectionContext,
  private val giftCardBalance: Amount
): () -> Unit {

  override fun invoke() {
    handle()
  }

  fun handle() {
    // No disposition or state is checked here, so every call reports success.
    context.paymentCollectionListener.onCollectionComplete(
      CollectionCompletedModel(
        TransactionType.GIFT_CARD,
        PaymentCollectionResultType.SUCCESS,
        giftCardBalance
      )
    )
  }
}
