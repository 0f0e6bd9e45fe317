package com.stripe.paymentcollection

import com.stripe.paymentcollection.log.PaymentCollectionLogger

/**
 * The state limits of the collection, as a state handler is handed them.
 */
typealias PaymentCollectionStateTimer = PaymentCollectionTimeoutSupplier

/**
 * Handles one state of the collection once registered with its state machine: told when the state is entered and
 * left and when the collection's data changes while it is current, it can move the collection on and yield events.
 */
abstract class PaymentCollectionStateHandler(
    val state: PaymentCollectionState,
    protected val timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
) {
    private var machine: PaymentCollectionStateMachine? = null

    val data: PaymentCollectionData?
        get() = machine?.data

    internal fun attach(machine: PaymentCollectionStateMachine) {
        this.machine = machine
    }

    open fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState?) {
        logger.i("Entered $state from $from")
    }

    open fun onExit(to: PaymentCollectionState) {
        logger.i("Left $state for $to")
    }

    open fun onPaymentCollectionDataUpdate(data: PaymentCollectionData, old: PaymentCollectionData?) {
    }

    fun transitionTo(next: PaymentCollectionState) {
        machine?.transitionTo(next)
    }

    fun yieldEvent(event: UserInteractionEvent) {
        machine?.yieldEvent(event)
    }
}
