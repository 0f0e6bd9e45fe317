package com.talrolio.mpos.sdk.transaction

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** The SDK user's handler of a running transaction: what to show, its outcome and the data it asks for. */
interface TransactionHandler {
    fun onUIRequest(transaction: Transaction, uiRequest: UiRequest)

    fun onComplete(transaction: Transaction, transactionOutcome: TransactionOutcome)

    fun onDataStorageProcessingRequest(request: DataStorageRequest, callback: (DataStorageResponse) -> Unit)

    fun onCAPKeyRequest(transaction: Transaction, rid: String, index: String): TerminalCAPublicKey?

    fun onExtendedLoggingDataProcessingRequest(request: ExtendedLoggingDataRequest, callback: (ExtendedLoggingDataResponse) -> Unit)
}
