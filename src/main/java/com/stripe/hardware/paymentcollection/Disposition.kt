package com.stripe.hardware.paymentcollection

/**
 * How the cardholder answered a prompt on the reader: with a [Completed.result], or by canceling.
 */
sealed class Disposition<out T> {
    data class Completed<out T>(val result: T) : Disposition<T>()

    object Canceled : Disposition<Nothing>()
}
