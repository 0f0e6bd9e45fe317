package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

/**
 * Handler to deal with events whose completion handler accepts
 * Disposition<Unit>.
 */
internal class UnitDispositionHandler(
  private val coordinator: PaymentCollectionCoordinator,
  private val currentState: PaymentCollectionState
) : (Disposition<Unit>) -> Unit {

  override fun invoke(
    disposition: Disposition<Unit>
  ) {
    // Used for prompts with no result; runs the action in the state captured at construction.
    coordinator.runInState(
      currentState,
      UnitDispositionAction(disposition, coordinator)
    )
  }

}
