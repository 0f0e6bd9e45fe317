package com.stripe.transaction

/**
 * The state of the transaction in progress.
 */
class TransactionRepository {
    var cancelableOperationContext: CancelableOperationContext = CancelableOperationContext()
}
