package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Told when an operation fails.
 */
interface ErrorCallback {
    fun onFailure(e: TerminalException)
}
