package com.stripe.transaction

/**
 * Tells whether the transaction's running operation has been asked to stop.
 */
class CancelableOperationContext {
    @Volatile
    var isCanceled: Boolean = false
        private set

    fun cancel() {
        isCanceled = true
    }
}
