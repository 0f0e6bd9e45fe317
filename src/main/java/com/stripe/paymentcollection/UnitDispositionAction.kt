package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

/**
 * Action to handle the response to an event whose handler returns
 * Disposition<Unit>.
 */
internal class UnitDispositionAction(
  private val disposition: Disposition<Unit>,
  private val coordinator: PaymentCollectionCoordinator
): () -> Unit {

  override fun invoke() {
    handle()
  }

  fun handle() {
    // Completed carries no value, so nothing is stored; only Canceled has an effect, ending
    // collection.
    when (disposition) {
      is Disposition.Completed -> {

      }
      is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
    }
  }
}
