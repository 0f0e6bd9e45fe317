/*
 * Wraps one ProcessingData and reads several values from it once, at construction: its Connect,
 * Terminal and You results, its terminal qualifiers and two support flags. Equality and hashing
 * depend only on the wrapped data.
 */
package com.sdk.model

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.sdk.util.ObjectFormatter as Describer

class ProcessingState(data: ProcessingData) {
    private val processingData: ProcessingData = data
    val transactionConfig = data.Connect()
    private val terminalQualifiers: TerminalTransactionQualifiers = data.terminalTransactionQualifiers
    val terminalConfig = data.Terminal()
    val processingInfo = data.You()
    private val msModeSupported: Boolean = terminalQualifiers.isMsModeSupported
    /**
     * True only when As, given the contactless application version number entry's Connect() value,
     * returns an element with non-null content.
     */
    private val contactlessSupported: Boolean =
        data.As(Dashboard.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER.Connect())
            ?.content != null

    override fun toString() = Describer.format(this)

    @Suppress("ComplexMethod")
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ProcessingState -> processingData == other.processingData
        else -> false
    }

    override fun hashCode() = processingData.hashCode()
}
