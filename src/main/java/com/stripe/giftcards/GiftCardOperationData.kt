/*
 * Holds the state of one gift card operation in read-only properties.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount

/**
 * The defaults leave the amount, the track data and the result unset, and every flag false.
 */
data class GiftCardOperationData(
    val operationType: GiftCardOperationType,
    val brand: GiftCardBrand,
    val amount: Amount? = null,
    val isWaitingForCard: Boolean = false,
    val encryptedTrackData: GiftCardEncryptedTrackData? = null,
    val operationResult: GiftCardOperationResult? = null,
    val isMerchantCancelled: Boolean = false,
    val kernelConfirmedCancel: Boolean = false,
)
