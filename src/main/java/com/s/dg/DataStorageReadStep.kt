/*
 * Sends a data storage request built from processing data and races its reply against a 30-second
 * timeout. The completed flag lets only the first of the two act: a timeout finishes with a
 * processing error, while a reply proceeds.
 */
package com.s.dg

import com.lorrerex.flow.OutcomeHandler
import com.s.ed.SdkConstants
import com.lorlatec.flow.StepContext
import com.lorrerex.timeout.TimeoutHandle
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the data storage request and stores the returned data storage when the response is valid.
 * Ends with a processing error when no response arrives before the timeout.
 */
class DataStorageReadStep : DataStorageStep {

    /**
     * Set by whichever of the timeout callback or the reply callback runs first.
     */
    private val completed = AtomicBoolean(false)
    private var timeoutHandle: TimeoutHandle<Unit>? = null
    private val timeoutMillis: Long = 30_000L

    override fun execute(context: StepContext<*>) {
        timeoutHandle = context.scheduleTimeout(timeoutMillis) {
            if (completed.compareAndSet(false, true)) {
                (context as OutcomeHandler).finish(SdkConstants.ERROR, UiRequest.MessageIdentifier.PROCESSING_ERROR)
            }
        }
        val request = DataStorageRequest(context.processingData())
        context.dataStorageClient().send(request) { response: DataStorageResponse ->
            timeoutHandle?.cancel()
            if (completed.getAndSet(true).not()) {
                // An invalid reply still proceeds, leaving dataStorage as it was.
                if (response.isValid()) {
                    context.processingData().dataStorage = response.toDataStorage()
                }
                context.proceed()
            }
        }
    }
}
