/*
 * Declares the three levels that DefaultLogSink keys its on/off map on.
 */
package com.sdk.logging

enum class LogLevel {
    INFO {
    },
    DEBUG {
    },
    ERROR {
    }
}
