/*
 * Resolves a CompletableDeferred with the DiscoverScannersResponse returned by the
 * discover-scanners RPC, or fails it with the TerminalException raised instead.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.DiscoverScannersResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

/**
 * The adapter and loggerFactory go only to HandoffAidlRpcListener; the deferred and controller are
 * kept for the two overrides below.
 */
internal class DiscoverScannersListener(
    private val deferred: CompletableDeferred<DiscoverScannersResponse>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<DiscoverScannersResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<DiscoverScannersResponse>(
    adapter = adapter,
    loggerFactory = loggerFactory,
) {

    override fun handleResponseContent(result: DiscoverScannersResponse) {
        deferred.complete(result)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<DiscoverScannersResponse>?
    ) {
        // Every failure goes through the controller's disconnect path before the deferred fails.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
