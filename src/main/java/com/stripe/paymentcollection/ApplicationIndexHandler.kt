package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

/**
 * Handler to deal with the result of the application selection. Runs an [ApplicationIndexAction]
 * in the current state.
 */
internal class ApplicationIndexHandler(
  private val coordinator: PaymentCollectionCoordinator,
  private val currentState: PaymentCollectionState,
  private val context: PaymentCollectionContext
) : (Disposition<Int>) -> Unit {

  override fun invoke(disposition: Disposition<Int>) {
    // Forwards the context so the selected index reaches its state machine; currentState is the
    // one captured when this handler was built.
    coordinator.runInState(
      currentState,
      ApplicationIndexAction(
        disposition = disposition,
        context = context,
        coordinator = coordinator
      )
    )
  }

}
