// Stand-in for a card reader (a device): reads the card it is handed and keeps the results it is told of.
package com.stripe.stripeterminal.internal.common

import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.transaction.PaymentMethodCollectionType

class SimulatedReaderAdapter(
    private val presentedCardId: String,
    private val type: AdapterType = AdapterType.EMBEDDED,
) : Adapter {
    val giftCardResults = mutableListOf<GiftCardOperationResult>()

    var collecting = false
        private set

    override fun adapterType(): AdapterType = type

    override fun collectPaymentMethod(collectionType: PaymentMethodCollectionType): PaymentMethodData {
        collecting = true
        return PaymentMethodData(presentedCardId).also { collecting = false }
    }

    override fun cancelCollectPaymentMethod() {
        collecting = false
    }

    override fun handleGiftCardOperationResult(operationResult: GiftCardOperationResult) {
        giftCardResults += operationResult
    }
}
