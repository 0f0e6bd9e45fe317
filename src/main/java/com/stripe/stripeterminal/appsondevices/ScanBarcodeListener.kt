/*
 * Completes a CompletableDeferred with the ScanBarcodeResponse of a barcode scan RPC, or fails it
 * after asking the controller to disconnect on error.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.ScanBarcodeResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class ScanBarcodeListener(
    private val deferred: CompletableDeferred<ScanBarcodeResponse>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<ScanBarcodeResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<ScanBarcodeResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory,
) {

    /**
     * complete has no effect if the deferred is already done, so a late reply after a failure does
     * not overwrite that failure.
     */
    override fun handleResponseContent(result: ScanBarcodeResponse) {
        deferred.complete(result)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<ScanBarcodeResponse>?
    ) {
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
