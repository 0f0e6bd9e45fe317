/*
 * Applies the customer's answer from a PaymentConfirmationHandler. A completed disposition writes
 * its PaymentConfirmationResult to the context's state machine as userPaymentConfirmationResult,
 * not to the coordinator. A canceled one asks the coordinator to cancel payment method collection
 * via the customer.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

/**
 * Action to handle the result of the [PaymentConfirmationHandler].
 */
internal class PaymentConfirmationAction(
  private val disposition: Disposition<PaymentConfirmationResult>,
  private val context: PaymentCollectionContext,
  private val coordinator: PaymentCollectionCoordinator
): () -> Unit {

  override fun invoke() {
    handle()
  }

  fun handle() {
    when (disposition) {
      is Disposition.Completed -> {
        context.paymentCollectionStateMachine.userPaymentConfirmationResult = disposition.result
      }
      is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
    }
  }

}
