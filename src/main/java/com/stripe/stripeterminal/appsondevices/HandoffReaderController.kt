package com.stripe.stripeterminal.appsondevices

import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Holds the connection to the handoff reader, which is dropped when the reader can't be reached.
 */
internal class HandoffReaderController {
    var isConnected: Boolean = true
        private set

    fun disconnectOnReaderCommunicationError(e: TerminalException) {
        isConnected = false
    }
}
