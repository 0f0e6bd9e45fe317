package com.talrolio.mpos.sdk.cardreader.config

/** The terminal's own settings: its capabilities (tag 9F33), country code and application version. */
data class TerminalConfiguration(
    val capabilities: TerminalCapabilitiesQualifiers,
    val countryCode: String,
    val applicationVersionNumber: String
)
