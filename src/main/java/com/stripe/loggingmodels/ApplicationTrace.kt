package com.stripe.loggingmodels

/**
 * A trace of one application operation, the subject of a [com.stripe.logging.terminal.log.SimpleLogger].
 */
class ApplicationTrace
