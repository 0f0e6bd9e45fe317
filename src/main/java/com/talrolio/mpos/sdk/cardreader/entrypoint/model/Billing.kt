package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** A kernel as the entry point registers it: its kernel identifier (hex) and its name. */
data class Billing(@JvmField val Billing: String, @JvmField val As_3: String)
