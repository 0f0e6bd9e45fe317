package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Turns what an operation threw into the [TerminalException] that its caller is told of.
 */
class TerminalOperationExceptionHandler {
    fun handle(e: Exception): TerminalException =
        e as? TerminalException ?: TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, e.message ?: e.toString(), e)
}
