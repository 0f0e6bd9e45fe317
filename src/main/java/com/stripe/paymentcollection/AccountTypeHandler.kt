/*
 * Receives the account type disposition as a callback and passes an AccountTypeAction to the
 * coordinator's runInState, together with the state captured when this handler was built.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.paymentcollection.Disposition

internal class AccountTypeHandler(
  private val coordinator: PaymentCollectionCoordinator,
  private val currentState: PaymentCollectionState
) : (Disposition<AccountType>) -> Unit {

  override fun invoke(
    disposition: Disposition<AccountType>
  ) {
    coordinator.runInState(
      currentState,
      AccountTypeAction(disposition, coordinator)
    )
  }

}
