package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationType

/**
 * What the collection has gathered so far: the gift card operation asked for and its result, and who cancelled it.
 */
data class PaymentCollectionData @JvmOverloads constructor(
    val giftCardOperationType: GiftCardOperationType? = null,
    val giftCardBrand: GiftCardBrand? = null,
    val giftCardOperationResult: GiftCardOperationResult? = null,
    val cancelReason: CancelReason? = null,
)
