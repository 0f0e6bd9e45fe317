package com.talrolio.mpos.sdk.transaction.processing

/** The card connection a result was read over. */
fun interface Connect {
    fun isConnected(): Boolean
}
