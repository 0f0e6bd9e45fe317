package com.stripe.stripeterminal.internal.common

import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.transaction.PaymentMethodCollectionType

/**
 * Drives one connected reader for the terminal's operations.
 */
interface Adapter {
    fun adapterType(): AdapterType

    fun collectPaymentMethod(collectionType: PaymentMethodCollectionType): PaymentMethodData

    fun cancelCollectPaymentMethod()

    fun handleGiftCardOperationResult(operationResult: GiftCardOperationResult)
}
