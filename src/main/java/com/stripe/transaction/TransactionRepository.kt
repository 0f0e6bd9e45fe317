package com.stripe.transaction

/**
 * The state of the transaction in progress.
 */
class TransactionRepository {
    var cancelableOperationContext: CancelableOperationContext = CancelableOperationContext()

    /** Whether the reader offered the customer a dynamic currency conversion, and their answer (null before one). */
    var dynamicCurrencyConversionOfferPresented: Boolean = false
    var dynamicCurrencyConversionSelected: Boolean? = null
}
