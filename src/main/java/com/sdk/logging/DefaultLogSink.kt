/*
 * Implements LogSink with a mutable per-level on/off map, which starts with DEBUG, INFO and ERROR
 * all enabled.
 */
package com.sdk.logging

class DefaultLogSink(
    private val levels: MutableMap<LogLevel, Boolean> = mutableMapOf(
        LogLevel.DEBUG to true,
        LogLevel.INFO to true,
        LogLevel.ERROR to true
    )
) : LogSink {
    companion object defaults
}
