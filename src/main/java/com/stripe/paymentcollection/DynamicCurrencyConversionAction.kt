/*
 * Applies the customer's dynamic currency conversion answer. A completed Boolean disposition is
 * stored in the coordinator's selectedDynamicCurrencyConversionCurrency, and a canceled one
 * cancels payment method collection via the customer.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

/**
 * Action to handle the currency selection.
 *
 */
internal class DynamicCurrencyConversionAction(
  private val disposition: Disposition<Boolean>,
  private val coordinator: PaymentCollectionCoordinator
): () -> Unit {

  override fun invoke() {
    handle()
  }

  fun handle() {
    when (disposition) {
      is Disposition.Completed -> {
        coordinator.selectedDynamicCurrencyConversionCurrency = disposition.result
      }
      is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
    }
  }
}
