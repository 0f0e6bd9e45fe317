package com.stripe.terminalsession.observability

/**
 * Logs the SDK's start, and an SDK command that was still running when the app last stopped.
 */
interface SdkInitializationLogger {
    fun logSdkInitialization()

    fun logIncompleteSdkOperation()

    fun onOperationStart(operationName: String)

    fun onOperationComplete()
}
