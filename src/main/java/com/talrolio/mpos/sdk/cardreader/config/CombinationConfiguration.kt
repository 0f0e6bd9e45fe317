package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.amount.Amount

/** One configured AID and kernel pair with the features the reader allows for it. */
data class CombinationConfiguration @JvmOverloads constructor(
    val applicationIdentifier: String,
    val kernelId: String,
    val extendedSelectionSupportFlag: Boolean?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?,
    // Pre-processing: the limits and flags the reader checks the amount against, and its TTQ.
    val statusCheckSupported: Boolean? = null,
    val zeroAmountAllowed: Boolean? = null,
    val zeroAmountAllowedForOfflineAllowed: Boolean? = null,
    val readerContactlessTransactionLimit: Amount? = null,
    val readerContactlessFloorLimit: Amount? = null,
    val terminalFloorLimit: Amount? = null,
    val readerCvmRequiredLimit: Amount? = null,
    val terminalTransactionQualifiers: TerminalTransactionQualifiers? = null,
    // The kernel's terminal action settings for this combination.
    val kernelConfiguration: com.pos.kernel.KernelConfiguration? = null
)
