package com.stripe.logging.terminal.log

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Writes an operation's log lines under [tag]; [T] and [R] are the trace and result it belongs to.
 */
class SimpleLogger<T, R>(tag: String) {
    private val logger = Logger.getLogger(tag)

    fun i(message: String, vararg details: Pair<String, Any?>) =
        logger.info(details.joinToString("", message) { " ${it.first}=${it.second}" })

    fun w(message: String) = logger.warning(message)

    fun e(message: String, throwable: Throwable) = logger.log(Level.SEVERE, message, throwable)
}
