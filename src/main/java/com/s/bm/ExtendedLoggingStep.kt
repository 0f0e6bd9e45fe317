package com.s.bm

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.lorlatec.flow.StepContext as FlowContext
import com.s.outcome.UiStatus
import com.lorlatec.transaction.TransactionState as ProcessingOutcome
import com.s.s.ProcessingOptionsResponse
import com.lorrerex.timeout.TimeoutHandle as ScheduledTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Requests the extended logging data and completes the step with it.
 */
class ExtendedLoggingStep(
    private val contextRef: FlowContext<ProcessingOutcome>
) : AbstractResponseStep(contextRef) {
    private var timeout: ScheduledTask<Unit>? = null
    private val completed = AtomicBoolean(false)
    private val timeoutMillis: Long = 30_000

    override fun onStart() {
        if(contextRef.processingData.extendedLoggingUsed) {
            // Set timeout
            timeout = contextRef.scheduleTimeout(timeoutMillis) {
                // Marking completed first stops a later response from completing the step; the
                // timeout shows the error and aborts the run.
                if (!completed.getAndSet(true)) {
                    contextRef.showMessage(UiStatus.ERROR, UiRequest.MessageIdentifier.PROCESSING_ERROR)
                    contextRef.abort()
                }
            }

            val input = ExtendedLoggingDataRequest(contextRef.processingData)

            contextRef.channel().send(input) { response ->
                timeout?.cancel()
                // getAndSet lets exactly one of the timeout and the response win, so a late
                // response after a timeout is dropped and a response is never processed twice.
                if (!completed.getAndSet(true)) {
                    processTlv(response.extendedLoggingData)
                }
            }
        } else {
            // With extendedLoggingUsed off no request is sent and the step completes with a null Tlv.
            skip(this)
        }
    }

    override fun resultCode(): Int = 0

    /**
     * The response is a command-template TLV wrapping the processing bytes, then the logging TLV
     * bytes, or nothing when there is none.
     */
    override fun buildResponse(): ProcessingOptionsResponse {
        return contextRef.responseFactory().create(
            Tlv(
                Dashboard.COMMAND_TEMPLATE.Connect(),
                processingBytes()
            ).toByteArray() + tlvBytes()
        )
    }
}
