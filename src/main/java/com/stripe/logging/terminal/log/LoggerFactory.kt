package com.stripe.logging.terminal.log

import java.util.logging.Logger

/**
 * Makes the logger that an SDK part writes to, one per tag.
 */
class LoggerFactory {
    fun create(tag: String): Logger = Logger.getLogger(tag)
}
