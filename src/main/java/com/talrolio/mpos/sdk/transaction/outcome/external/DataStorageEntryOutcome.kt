package com.talrolio.mpos.sdk.transaction.outcome.external

/** Gives the hidden dispatcher's keys; their decoding is not part of this tree, so it refuses. */
object DataStorageEntryOutcome {
    @JvmStatic
    fun Billing(): Int = throw UnsupportedOperationException("hidden key")
}
