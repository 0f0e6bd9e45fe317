package com.stripe.giftcards

/**
 * A swiped gift card's track data as the reader encrypted it, with the key serial number to decrypt it.
 */
data class GiftCardEncryptedTrackData(
    val encryptedTrackData: String,
    val ksn: String,
)
