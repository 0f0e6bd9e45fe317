/*
 * Drives the gift card operation state of payment collection by handing the work to the gift card
 * state machine and reacting to its results. On entry it starts an operation using the type and
 * brand carried in the collection data. Each data update is checked for a gift card result, which
 * can yield a completion event and move the state to FINISHED or TIMEOUT. On exit it forwards a
 * cancel or timeout to the state machine and then resets it.
 */
package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationStateMachine
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.paymentcollection.log.PaymentCollectionLogger

/**
 * Bridges processing to the gift card domain state machine. Kicks off the state machine upon
 * enter and processes returned events.
 */
class GiftCardOperationBridgeHandler(
    timer: PaymentCollectionStateTimer,
    private val giftCardOperationStateMachine: GiftCardOperationStateMachine,
    private val logger: PaymentCollectionLogger,
) : PaymentCollectionStateHandler(PaymentCollectionState.GIFT_CARD_OPERATION, timer, logger) {
    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState?,
    ) {
        super.onEnter(current, from)
        if (current != null) {
            val giftCardOperationType: GiftCardOperationType? = current.giftCardOperationType
            val giftCardBrand: GiftCardBrand? = current.giftCardBrand
            // Both values are required, and if either is null nothing is started, so the state
            // waits for a later update or an exit.
            if (giftCardOperationType != null && giftCardBrand != null) {
                // Resetting first means every start begins from a reset machine, matching the
                // reset done on exit.
                giftCardOperationStateMachine.reset()
                giftCardOperationStateMachine.startOperation(giftCardOperationType, giftCardBrand)
            }
        }
    }

    override fun onPaymentCollectionDataUpdate(
        data: PaymentCollectionData,
        old: PaymentCollectionData?,
    ) {
        super.onPaymentCollectionDataUpdate(data, old)
        // A null or pending result falls through to the else branch, so updates without a result
        // leave the state unchanged.
        val currentGiftCardOperationResult = data.giftCardOperationResult
        when (currentGiftCardOperationResult) {
            is GiftCardOperationResult.Success -> {
                logger.i("Gift card operation success: $currentGiftCardOperationResult")
                val success: GiftCardOperationResult.Success = currentGiftCardOperationResult
                // The event is yielded before the transition, so it carries the balance from the
                // successful result while the handler is still in this state.
                yieldEvent(
                    GiftCardOperationCompleteEvent(
                        result = success,
                        amount = success.balance,
                    ),
                )
                transitionTo(PaymentCollectionState.FINISHED)
            }
            is GiftCardOperationResult.CollectedForRedemption -> {
                logger.i("Gift card collected for redemption: $currentGiftCardOperationResult")
                // Collection for redemption ends the state without yielding a completion event.
                transitionTo(PaymentCollectionState.FINISHED)
            }
            is GiftCardOperationResult.Failure -> {
                logger.i("Gift card operation failed: $currentGiftCardOperationResult")
                val reason = currentGiftCardOperationResult.reason
                when (reason) {
                    // On a swipe timeout, move to the timeout state.
                    GiftCardOperationFailureReason.SWIPE_TIMEOUT -> {
                        // Leaving for TIMEOUT makes onExit call onSwipeTimeout and then reset on
                        // the state machine.
                        transitionTo(PaymentCollectionState.TIMEOUT)
                    }

                    // These failures can't be recovered from.
                    GiftCardOperationFailureReason.UNKNOWN,
                    GiftCardOperationFailureReason.SWIPE_FAILED,
                    GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED,
                    GiftCardOperationFailureReason.DEVICE_FAILURE,
                    -> {
                        transitionTo(PaymentCollectionState.FINISHED)
                    }

                    // Cancellations cause no transition here.
                    GiftCardOperationFailureReason.MERCHANT_CANCELLED,
                    GiftCardOperationFailureReason.HARDWARE_CANCELLED,
                    -> {
                        // NO-OP
                    }
                }
            }
            else -> {
                // NO-OP, still waiting for result
            }
        }
    }

    override fun onExit(to: PaymentCollectionState) {
        super.onExit(to)
        when (to) {
            // If we are canceling an operation, notify the state machine.
            PaymentCollectionState.CANCEL -> {
                // The inherited data property supplies the reason. A customer cancel is reported
                // to the machine as a merchant cancel, a missing reason only logs a warning, and
                // other reasons go straight to the reset.
                when (data?.cancelReason) {
                    null -> logger.w("Gift card operation cancelled without a reason.")
                    CancelReason.MERCHANT_CANCELLED, CancelReason.CUSTOMER_CANCELLED -> {
                        giftCardOperationStateMachine.notifyMerchantCancel()
                    }
                    CancelReason.HARDWARE_CANCELLED -> {
                        giftCardOperationStateMachine.notifyHardwareCancel()
                    }
                    else -> {
                        // NO-OP
                    }
                }
            }
            // If we are timing out, notify the state machine.
            PaymentCollectionState.TIMEOUT -> {
                // Every branch above runs before the reset below, so the machine learns of a
                // cancel or timeout first; for example, exiting to FINISHED only resets it.
                giftCardOperationStateMachine.onSwipeTimeout()
            }
            else -> {
                // NO-OP
            }
        }
        // Reset the state machine when we exit.
        giftCardOperationStateMachine.reset()
    }
}
