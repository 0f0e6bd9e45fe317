package com.stripe.stripeterminal.external.models

/**
 * A terminal operation's failure, with its [errorCode].
 */
class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause)
