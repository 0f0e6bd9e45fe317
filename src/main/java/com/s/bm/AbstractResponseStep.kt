package com.s.bm

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.flow.StepContext as FlowContext
import com.lorlatec.transaction.TransactionState as ProcessingOutcome
import com.sdk.record.ClearingRecord
import com.s.s.ProcessingOptionsResponse

/**
 * Base for steps that complete with a [ProcessingOptionsResponse] built from an optional [Tlv].
 */
abstract class AbstractResponseStep(
    protected val context: FlowContext<ProcessingOutcome>
) {
    private var currentTlv: Tlv? = null

    fun run() = onStart()

    /**
     * Method that is called to run the current step.
     */
    protected abstract fun onStart()

    /**
     * Creates the response the step completes with.
     */
    protected abstract fun buildResponse(): ProcessingOptionsResponse

    /**
     * Returns the result code stored in the record built by [processTlv].
     */
    protected abstract fun resultCode(): Int

    /**
     * Stores the given Tlv (null when the step was skipped) and completes the step.
     */
    protected fun processTlv(result: Tlv?) {
        // Stored before branching because buildResponse reads it back through tlvBytes.
        currentTlv = result

        val processingData = context.processingData
        // With cardDataKept off the response is built without touching the record store.
        if (!processingData.cardDataKept) {
            executeWithCallbacks {
                buildResponse()
            }
        } else if (processingData.resumesFromKeptCardData) {
            // With resumesFromKeptCardData set the response comes from the stored record, so resultCode and currentTlv
            // are not used.
            val recordStore = context.info()
            executeWithCallbacks {
                val processingOptions = Tlv(
                    Dashboard.COMMAND_TEMPLATE.Connect(),
                    recordStore.data().toByteArray()
                ).toByteArray() + (recordStore.tlv()?.toByteArray()
                    ?: byteArrayOf())
                context.responseFactory().create(
                    recordStore.id(),
                    processingOptions
                )
            }
        } else {
            val processingData = context.processingData
            val recordStore = context.info()
            val builder = ClearingRecord.Builder(
                processingData.Connect(),
                resultCode()
            )
            builder.dfName = processingData.entryPointResult.candidate?.adfName
            // Copies keep the record from sharing byte arrays with processingData.
            builder.tlv.setContent(processingData.business()?.toByteArray()?.copyOf())
            builder.authTlv.setContent(processingData.can()?.content?.copyOf())
            // Null when the step was skipped, leaving the record with no extra TLV.
            builder.extraTlv = currentTlv?.copy()

            // The record is updated before the response is built.
            recordStore.update(builder.build())
            executeWithCallbacks {
                buildResponse()
            }
        }
    }

    protected fun processingBytes() = context.processingData.Connect().toByteArray()

    protected fun tlvBytes() = currentTlv?.toByteArray() ?: byteArrayOf()

    // Runs onSuccess through the context: a usable response is stored and the flow proceeds,
    // an error aborts the flow.
    private fun executeWithCallbacks(onSuccess: () -> ProcessingOptionsResponse) {
        context.executeSafely(onSuccess, { response ->
            context.processingData.accessories = if (response == null || response.isExecutionFailed) {
                null
            } else {
                response
            }
            context.proceed()
        }, {
            context.abort()
        })
    }

    companion object {
        @JvmStatic
        fun skip(step: AbstractResponseStep) {
            // Skipping completes the step the same way as a result, with no Tlv.
            step.processTlv(null)
        }
    }
}
