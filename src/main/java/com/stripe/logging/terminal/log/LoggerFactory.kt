package com.stripe.logging.terminal.log

import java.util.logging.Logger
import kotlin.reflect.KClass

/**
 * Makes the logger that an SDK part writes to, one per tag.
 */
class LoggerFactory {
    fun create(tag: String): Logger = Logger.getLogger(tag)

    /** An operation logger tagged with the class's simple name. */
    fun <T, R> create(type: KClass<*>): SimpleLogger<T, R> = SimpleLogger(type.simpleName ?: type.java.name)
}
