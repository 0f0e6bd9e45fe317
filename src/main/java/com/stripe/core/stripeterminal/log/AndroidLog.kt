package com.stripe.core.stripeterminal.log

import android.util.Log

/**
 * The SDK's log, written to Android's log.
 */
object AndroidLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
