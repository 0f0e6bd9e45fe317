package com.stripe.paymentcollection

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentCollectionTimeoutTest {
    @Test
    fun statesWaitingOnTheCardholderOrTheNetworkHaveTimeLimits() {
        val supplier = DefaultPaymentCollectionTimeoutSupplier()
        assertEquals(60.seconds, supplier.get(PaymentCollectionState.DCC_SELECTION, null))
        assertEquals(30.seconds, supplier.get(PaymentCollectionState.PROCESSING, null))
        assertEquals(null, supplier.get(PaymentCollectionState.COLLECTION, null))
    }

    @Test
    fun aStateThatOutlivesItsLimitTimesOut() {
        val machine = PaymentCollectionStateMachine(object : PaymentCollectionTimeoutSupplier {
            override fun get(state: PaymentCollectionState, data: PaymentCollectionData?): Duration? =
                if (state == PaymentCollectionState.PROCESSING) 20.milliseconds else null
        })
        machine.transitionTo(PaymentCollectionState.PROCESSING)
        Thread.sleep(300)
        assertEquals(PaymentCollectionState.TIMEOUT, machine.state)
    }
}
