package com.talrolio.mpos.sdk.cardreader.config

/** The terminal's own settings: its capabilities (tag 9F33), country code, application version and type (9F35). */
data class TerminalConfiguration @JvmOverloads constructor(
    val capabilities: TerminalCapabilitiesQualifiers,
    val countryCode: String,
    val applicationVersionNumber: String,
    val terminalType: TerminalType = TerminalType.ATTENDED_OFFLINE_WITH_ONLINE
)
