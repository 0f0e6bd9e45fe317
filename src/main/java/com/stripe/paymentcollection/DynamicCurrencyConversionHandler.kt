/*
 * Receives the currency conversion disposition and passes a DynamicCurrencyConversionAction to the
 * coordinator's runInState, along with the state captured at construction.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

internal class DynamicCurrencyConversionHandler(
  private val coordinator: PaymentCollectionCoordinator,
  private val currentState: PaymentCollectionState
) : (Disposition<Boolean>) -> Unit {

  override fun invoke(
    disposition: Disposition<Boolean>
  ) {
    coordinator.runInState(
      currentState,
      DynamicCurrencyConversionAction(disposition, coordinator)
    )
  }

}
