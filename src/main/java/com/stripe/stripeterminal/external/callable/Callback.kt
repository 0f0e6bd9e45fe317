package com.stripe.stripeterminal.external.callable

/**
 * Told when an operation without a result succeeds or fails.
 */
interface Callback : ErrorCallback {
    fun onSuccess()
}
