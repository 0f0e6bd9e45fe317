package com.talrolio.mpos.sdk.data.external

/** An application found on the card, as the selection data describes it. */
data class ApplicationCandidateData(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    val applicationPriorityIndicator: ByteArray?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>
)
