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
        set(value) {
            val old = field
            field = value
            if (value != null) handlers[state]?.onPaymentCollectionDataUpdate(value, old)
        }

    /** Kept in the collection's data, where the state handlers read it. */
    var cancelReason: CancelReason?
        get() = data?.cancelReason
        set(value) {
            data = (data ?: PaymentCollectionData()).copy(cancelReason = value)
        }

    /** Where the events that state handlers yield go. */
    var eventListener: (UserInteractionEvent) -> Unit = {}

    private val handlers = mutableMapOf<PaymentCollectionState, PaymentCollectionStateHandler>()

    var selectedApplicationIndex: Int? = null

    var userPaymentConfirmationResult: PaymentConfirmationResult? = null

    private val timer = Timer(true)
    private var timeout: TimerTask? = null

    fun register(handler: PaymentCollectionStateHandler) {
        handler.attach(this)
        handlers[handler.state] = handler
    }

    fun yieldEvent(event: UserInteractionEvent) {
        eventListener(event)
    }

    @Synchronized
    fun transitionTo(next: PaymentCollectionState) {
        timeout?.cancel()
        val from = state
        handlers[from]?.onExit(next)
        state = next
        timeout = timeoutSupplier.get(next, data)?.let { limit ->
            timer.schedule(limit.inWholeMilliseconds) { runInState(next) { transitionTo(PaymentCollectionState.TIMEOUT) } }
        }
        handlers[next]?.onEnter(data, from)
    }

    @Synchronized
    fun runInState(expected: PaymentCollectionState, action: () -> Unit) {
        if (state == expected) action()
    }
}
