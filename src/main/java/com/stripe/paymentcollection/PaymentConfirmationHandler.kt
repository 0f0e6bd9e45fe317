package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

/**
 * Handler to deal with the user's payment confirmation. Runs a [PaymentConfirmationAction] in the current state.
 */
internal class PaymentConfirmationHandler(
  private val coordinator: PaymentCollectionCoordinator,
  private val currentState: PaymentCollectionState,
  private val context: PaymentCollectionContext
) : (Disposition<PaymentConfirmationResult>) -> Unit {

  override fun invoke(
    disposition: Disposition<PaymentConfirmationResult>
  ) {
    // A new action is built for each disposition and handed to runInState with the state captured
    // when this handler was created.
    coordinator.runInState(currentState, PaymentConfirmationAction(disposition, context, coordinator))
  }

}
