package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import java.io.IOException
import okio.ByteString

/**
 * Receives the reply to one RPC sent to the handoff reader: decodes it with [adapter] and hands on
 * its content, or the failure.
 */
internal abstract class HandoffAidlRpcListener<T : Any>(
    private val adapter: ProtoAdapter<T>,
    loggerFactory: LoggerFactory,
) {
    private val logger = loggerFactory.create(javaClass.simpleName)

    fun onResponse(response: CrpcResponse<ByteString>) {
        val error = response.error
        if (error != null || response.content == null) {
            logger.warning("Reader RPC failed: $error")
            handleException(
                TerminalException(TerminalErrorCode.READER_COMMUNICATION_ERROR, "Reader RPC failed: $error"),
                CrpcResponse(null, error),
            )
            return
        }
        val result = try {
            adapter.decode(response.content)
        } catch (e: IOException) {
            handleException(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Unreadable reader reply", e), null)
            return
        }
        handleResponseContent(result)
    }

    abstract fun handleResponseContent(result: T)

    abstract fun handleException(e: TerminalException, response: CrpcResponse<T>?)
}
