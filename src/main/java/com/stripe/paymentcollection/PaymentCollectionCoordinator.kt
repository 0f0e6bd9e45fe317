package com.stripe.paymentcollection

import com.stripe.hardware.emv.AccountType

/**
 * Runs the cardholder's answers to reader prompts against the collection. An answer counts only
 * while the collection is still in the state that asked for it.
 */
class PaymentCollectionCoordinator(
    val context: PaymentCollectionContext,
) {
    class PaymentCollectionContext(
        val paymentCollectionStateMachine: PaymentCollectionStateMachine,
        val paymentCollectionListener: PaymentCollectionListener,
    )

    var selectedAccountType: AccountType? = null

    var selectedDynamicCurrencyConversionCurrency: Boolean? = null

    fun runInState(state: PaymentCollectionState, action: () -> Unit) {
        context.paymentCollectionStateMachine.runInState(state, action)
    }

    fun cancelPaymentMethodCollectionViaCustomer() {
        val machine = context.paymentCollectionStateMachine
        machine.cancelReason = CancelReason.CUSTOMER_CANCELLED
        machine.transitionTo(PaymentCollectionState.CANCEL)
    }
}
