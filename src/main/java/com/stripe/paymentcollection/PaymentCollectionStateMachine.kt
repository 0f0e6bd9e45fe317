package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

/**
 * The collection's current state and the cardholder's choices. Each state that has a time limit
 * from [timeoutSupplier] moves on to TIMEOUT when the limit passes while it is still current.
 */
class PaymentCollectionStateMachine(
    private val timeoutSupplier: PaymentCollectionTimeoutSupplier = DefaultPaymentCollectionTimeoutSupplier(),
) {
    var state: PaymentCollectionState = PaymentCollectionState.EMPTY
        private set

    var data: PaymentCollectionData? = null

    var cancelReason: CancelReason? = null

    var selectedApplicationIndex: Int? = null

    var userPaymentConfirmationResult: PaymentConfirmationResult? = null

    private val timer = Timer(true)
    private var timeout: TimerTask? = null

    @Synchronized
    fun transitionTo(next: PaymentCollectionState) {
        timeout?.cancel()
        state = next
        timeout = timeoutSupplier.get(next, data)?.let { limit ->
            timer.schedule(limit.inWholeMilliseconds) { runInState(next) { transitionTo(PaymentCollectionState.TIMEOUT) } }
        }
    }

    @Synchronized
    fun runInState(expected: PaymentCollectionState, action: () -> Unit) {
        if (state == expected) action()
    }
}
