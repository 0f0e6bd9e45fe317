package com.stripe.cots.common

import com.stripe.currency.Amount
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration
import com.stripe.stripeterminal.external.models.RoutingPriority
import com.stripe.transaction.PaymentMethodCollectionType
import org.junit.Assert.assertEquals
import org.junit.Test

class CotsCollectionParametersTest {
    private val amount = Amount(1250, "aud")

    @Test
    fun eachCollectionTypeBecomesItsPaymentMethodCollection() {
        val sale = CotsCollectionParameters(CotsCollectionType.SALE, "pi_1", amount, RoutingPriority.DOMESTIC)
            .toPaymentMethodCollectionType() as PaymentMethodCollectionType.Sale
        assertEquals(listOf(PaymentMethodOptions.RoutingPriority.domestic), sale.routingPriorities)
        assertEquals("pi_1", sale.paymentIntentId)

        val verify = CotsCollectionParameters(CotsCollectionType.VERIFY, null, amount)
            .toPaymentMethodCollectionType() as PaymentMethodCollectionType.SetupIntent
        assertEquals(CollectSetupIntentConfiguration.CollectionReason.SAVE_CARD, verify.collectionReason)
        assertEquals("", verify.cdAgentHints.id)

        val refund = CotsCollectionParameters(CotsCollectionType.REFUND, "pi_2", amount, chargeId = "ch_2", clientSecret = "inv_7")
            .toPaymentMethodCollectionType() as PaymentMethodCollectionType.Refund
        assertEquals(PaymentMethodCollectionType.Refund("ch_2", "pi_2", "inv_7", amount, true), refund)
    }
}
