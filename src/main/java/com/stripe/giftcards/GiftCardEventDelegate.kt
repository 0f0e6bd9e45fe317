package com.stripe.giftcards

import com.stripe.currency.Amount

/**
 * What a gift card operation asks of the reader and its screen.
 */
interface GiftCardEventDelegate {
    fun configureReaderForSwipe()

    fun showSwipePrompt(brand: GiftCardBrand)

    fun showProcessing(data: GiftCardOperationData)

    fun requestExecuteOperation(
        encryptedTrackData: String,
        ksn: String,
        operationType: GiftCardOperationType,
        brand: GiftCardBrand,
        amount: Amount?,
    )
}
