package com.talrolio.mpos.sdk.data.external

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers

/** Pre-processing input of one combination: its TTQ and whether the floor limit is exceeded. */
data class PreProcessingIndicatorData(
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?,
    val readerContactlessFloorLimitExceeded: Boolean
)
