package com.talrolio.mpos.sdk.cardreader.config

/** The terminal type (tag 9F35) of a merchant's terminal: attended or not, and how it goes online. */
enum class TerminalType(val emvValue: ByteArray) {
    ATTENDED_ONLINE_ONLY(byteArrayOf(0x21)),
    ATTENDED_OFFLINE_WITH_ONLINE(byteArrayOf(0x22)),
    ATTENDED_OFFLINE_ONLY(byteArrayOf(0x23)),
    UNATTENDED_ONLINE_ONLY(byteArrayOf(0x24)),
    UNATTENDED_OFFLINE_WITH_ONLINE(byteArrayOf(0x25)),
    UNATTENDED_OFFLINE_ONLY(byteArrayOf(0x26))
}
