/*
 * Runs one gift card activation as a cancelable terminal operation. It checks the requested
 * operation type and collects the card through the adapter. It then asks the resource repository
 * to create and activate the card, and reports the outcome first to the adapter and then to the
 * caller's callback. Cancelling stops payment method collection on the adapter. Repository
 * failures are logged and replaced by one generic TerminalException.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivateGiftCardResourceResult
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.TransactionRepository

internal class ActivateGiftCardOperation(
  private val adapter: Adapter,
  private val collectionType: PaymentMethodCollectionType.GiftCard,
  private val transactionRepository: TransactionRepository,
  private val resourceRepository: ProxyResourceRepository,
  callback: ActivateGiftCardCallback,
  private val exceptionHandler: TerminalOperationExceptionHandler,
  private val repository: TerminalSessionRepository,
  private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : CancelableOperation<ActivateGiftCardCallback>(callback) {
  override fun getExceptionHandler(): TerminalOperationExceptionHandler = exceptionHandler

  override fun getRepository(): TerminalSessionRepository = repository

  override fun getLogger() = logger

  override fun getAdapterType(): AdapterType = adapter.adapterType()

  override fun getCancelableOperationContext(): CancelableOperationContext =
    transactionRepository.cancelableOperationContext

  /**
   * The type check and collectPaymentMethod run before the try, so their exceptions propagate
   * without any failure notice to the adapter. Any TerminalException raised inside the try,
   * including the generic one from processGiftCardOperation, first sends GIFT_CARD_CREATION_FAILED
   * to the adapter and is then rethrown.
   */
  override fun executeIfNotCanceled() {
    requireActivateOperationType()
    val paymentMethodData = adapter.collectPaymentMethod(collectionType)

    try {
      val result = processGiftCardOperation(paymentMethodData)
      // The adapter is notified before the caller; the notifier extension forwards only to BBPOS
      // and embedded adapters.
      adapter.notifyGiftCardOperationResult(result.toGiftCardOperationResult())
      callback.onSuccess(result.toActivateGiftCardResult())
      super.onSuccess(SdkResponse.success())
    } catch (e: TerminalException) {
      adapter.notifyGiftCardOperationResult(giftCardCreationFailureResult())
      throw e
    }
  }

  override fun sdkRequest(): SdkRequest = SdkRequest.activateGiftCard()

  /**
   * The base class cancel step runs first. A TerminalException from stopping collection goes to
   * onCancelFailure, while any other exception type is not caught here.
   */
  override fun startCancel(callback: Callback) {
    super.startCancel(callback)
    try {
      adapter.cancelCollectPaymentMethod()
      onCancelSuccess()
    } catch (e: TerminalException) {
      onCancelFailure(e)
    }
  }

  /**
   * Passes the collected data along with the amount and brand taken from collectionType. Both
   * TerminalException and IllegalStateException are logged with their cause and then replaced by
   * UNEXPECTED_SDK_ERROR. Callers therefore see that code instead of the repository's own error
   * for these two types.
   */
  private fun processGiftCardOperation(
    paymentMethodData: PaymentMethodData
  ): ActivateGiftCardResourceResult {
    return try {
      resourceRepository.createAndActivateGiftCard(
        paymentMethodData,
        collectionType.amount,
        collectionType.giftCardBrand
      )
    } catch (e: TerminalException) {
      logger.e("Gift card creation failed", e)
      throw giftCardCreationFailureException()
    } catch (e: IllegalStateException) {
      logger.e("Gift card creation failed with unexpected error", e)
      throw giftCardCreationFailureException()
    }
  }

  /**
   * Any operation type other than ACTIVATE fails with UNSUPPORTED_OPERATION before a card is
   * collected.
   */
  private fun requireActivateOperationType() {
    if (collectionType.giftCardOperationType != GiftCardOperationType.ACTIVATE) {
      throw TerminalException(
        TerminalErrorCode.UNSUPPORTED_OPERATION,
        "ActivateGiftCardOperation only supports ACTIVATE gift card operations."
      )
    }
  }

  /**
   * Only the gift card id and the available balance come from the resource result; asOf and
   * livemode are fixed here.
   */
  private fun ActivateGiftCardResourceResult.toActivateGiftCardResult() =
    ActivateGiftCardResult(
      paymentMethodId = giftCard.id,
      balance =
        GiftCardBalance(
          available = balance,
          asOf = 0,
          livemode = false
        )
    )

  /**
   * Sent for every TerminalException caught in executeIfNotCanceled, whatever step raised it.
   */
  private fun giftCardCreationFailureResult() =
    GiftCardOperationResult.Failure(GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED)

  private fun giftCardCreationFailureException() =
    TerminalException(
      TerminalErrorCode.UNEXPECTED_SDK_ERROR,
      "Failed to activate the gift card."
    )

  private fun ActivateGiftCardResourceResult.toGiftCardOperationResult() =
    GiftCardOperationResult.Success(giftCard, balance)
}
