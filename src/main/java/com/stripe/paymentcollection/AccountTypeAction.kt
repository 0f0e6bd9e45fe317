/*
 * Applies the customer's account type choice. A completed disposition stores the chosen account
 * type on the coordinator, and a canceled one cancels payment method collection via the customer.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.paymentcollection.Disposition

internal class AccountTypeAction(
  private val disposition: Disposition<AccountType>,
  private val coordinator: PaymentCollectionCoordinator
): () -> Unit {

  override fun invoke() {
    handle()
  }

  fun handle() {
    when (disposition) {
      is Disposition.Completed -> {
        coordinator.selectedAccountType = disposition.result
      }
      is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
    }
  }

}
