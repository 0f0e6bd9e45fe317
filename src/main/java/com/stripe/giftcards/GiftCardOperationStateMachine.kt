package com.stripe.giftcards

/**
 * Runs one gift card operation on the reader: it asks for a swipe, hands the swiped card on to be executed, and
 * keeps the operation's data, whose result is a failure when the operation is cancelled or the swipe times out.
 */
class GiftCardOperationStateMachine(private val delegate: GiftCardEventDelegate) {
    var data: GiftCardOperationData? = null
        private set

    fun reset() {
        data = null
    }

    fun startOperation(operationType: GiftCardOperationType, brand: GiftCardBrand) {
        data = GiftCardOperationData(operationType, brand, isWaitingForCard = true)
        delegate.configureReaderForSwipe()
        delegate.showSwipePrompt(brand)
    }

    /** A card swiped while the operation waits for one is shown as processing and executed. */
    fun onCardSwiped(trackData: GiftCardEncryptedTrackData) {
        val current = data?.takeIf { it.isWaitingForCard } ?: return
        val swiped = current.copy(isWaitingForCard = false, encryptedTrackData = trackData)
        data = swiped
        delegate.showProcessing(swiped)
        delegate.requestExecuteOperation(trackData.encryptedTrackData, trackData.ksn, swiped.operationType, swiped.brand, swiped.amount)
    }

    fun notifyMerchantCancel() {
        data = data?.copy(isWaitingForCard = false, isMerchantCancelled = true, operationResult = failure(GiftCardOperationFailureReason.MERCHANT_CANCELLED))
    }

    fun notifyHardwareCancel() {
        data = data?.copy(isWaitingForCard = false, operationResult = failure(GiftCardOperationFailureReason.HARDWARE_CANCELLED))
    }

    fun onSwipeTimeout() {
        data = data?.copy(isWaitingForCard = false, operationResult = failure(GiftCardOperationFailureReason.SWIPE_TIMEOUT))
    }

    private fun failure(reason: GiftCardOperationFailureReason) = GiftCardOperationResult.Failure(reason)
}
