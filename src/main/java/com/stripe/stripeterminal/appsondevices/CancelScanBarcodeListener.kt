/*
 * Bridges the reply to a cancel-barcode-scanning RPC into a CompletableDeferred<Unit> that a
 * suspending caller awaits: success completes it with Unit, and a TerminalException first asks the
 * controller to disconnect, then fails the deferred.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelBarcodeScanningResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CancelScanBarcodeListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CancelBarcodeScanningResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<CancelBarcodeScanningResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory,
) {

    /**
     * The response body carries nothing the caller needs, so only its arrival matters; a second
     * completion of the deferred is ignored.
     */
    override fun handleResponseContent(result: CancelBarcodeScanningResponse) {
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CancelBarcodeScanningResponse>?
    ) {
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
