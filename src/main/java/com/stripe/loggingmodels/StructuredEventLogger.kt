package com.stripe.loggingmodels

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import java.util.logging.Logger

/**
 * Writes structured observability events, one log record each, under the logger they name.
 */
class StructuredEventLogger {
    fun log(event: EventData, loggerName: String) {
        Logger.getLogger(loggerName).info(event.toString())
    }
}
