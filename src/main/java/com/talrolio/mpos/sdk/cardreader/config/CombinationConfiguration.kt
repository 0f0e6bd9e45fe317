package com.talrolio.mpos.sdk.cardreader.config

/** One configured AID and kernel pair with the features the reader allows for it. */
data class CombinationConfiguration(
    val applicationIdentifier: String,
    val kernelId: String,
    val extendedSelectionSupportFlag: Boolean?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?
)
