package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.transaction.CancelableOperationContext

/**
 * A terminal operation that its caller may cancel: [execute] runs [executeIfNotCanceled] unless the
 * operation was canceled first, and a failure reaches [callback] through the exception handler.
 */
abstract class CancelableOperation<C : ErrorCallback>(
    protected val callback: C,
) {
    private var cancelCallback: Callback? = null

    abstract fun getExceptionHandler(): TerminalOperationExceptionHandler

    abstract fun getRepository(): TerminalSessionRepository

    abstract fun getLogger(): SimpleLogger<ApplicationTrace, ApplicationTraceResult>

    abstract fun getAdapterType(): AdapterType

    abstract fun getCancelableOperationContext(): CancelableOperationContext

    abstract fun executeIfNotCanceled()

    abstract fun sdkRequest(): SdkRequest

    fun execute() {
        getRepository().start(sdkRequest())
        try {
            if (getCancelableOperationContext().isCanceled) {
                throw TerminalException(TerminalErrorCode.CANCELED, "${sdkRequest().command} was canceled.")
            }
            executeIfNotCanceled()
        } catch (e: Exception) {
            val failure = getExceptionHandler().handle(e)
            getLogger().e("${sdkRequest().command} failed on ${getAdapterType()}", failure)
            getRepository().finish(SdkResponse.failure())
            callback.onFailure(failure)
        }
    }

    open fun onSuccess(response: SdkResponse) {
        getRepository().finish(response)
    }

    open fun startCancel(callback: Callback) {
        cancelCallback = callback
        getCancelableOperationContext().cancel()
    }

    fun onCancelSuccess() {
        cancelCallback?.onSuccess()
    }

    fun onCancelFailure(e: TerminalException) {
        cancelCallback?.onFailure(e)
    }
}
