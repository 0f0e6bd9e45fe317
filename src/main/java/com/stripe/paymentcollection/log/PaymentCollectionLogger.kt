package com.stripe.paymentcollection.log

import android.util.Log

/**
 * The payment collection's log, written to Android's log.
 */
class PaymentCollectionLogger {
    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    private companion object {
        const val TAG = "PaymentCollection"
    }
}
