package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

/**
 * Action to handle the result of the application selection. Sets the selected application index to the
 * result of the given disposition, or cancels the collection if it was canceled.
 */
internal class ApplicationIndexAction constructor(
  private val disposition: Disposition<Int>,
  private val context: PaymentCollectionContext,
  private val coordinator: PaymentCollectionCoordinator
): () -> Unit {

  override fun invoke() {
    handle()

  }

  fun handle() {
    // A completed index is written to the state machine held by the context, stored as given with
    // no range check; Canceled ends collection.
    when (disposition) {
      is Disposition.Completed -> {
        context.paymentCollectionStateMachine.selectedApplicationIndex = disposition.result
      }
      is Disposition.Canceled  -> coordinator.cancelPaymentMethodCollectionViaCustomer()
    }
  }
}
