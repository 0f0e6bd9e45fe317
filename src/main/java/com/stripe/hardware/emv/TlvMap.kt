package com.stripe.hardware.emv

/**
 * The BER-TLV data objects of a card read, by tag (upper-case hex), constructed ones opened up.
 */
class TlvMap private constructor(private val values: Map<String, String>) {
    /**
     * An Interac application (dedicated file name 9F06 or 84 with Interac's RID) makes an
     * INTERAC_PRESENT payment; any other makes a CARD_PRESENT one.
     */
    val sourceType: SourceType
        get() = if ((values["9F06"] ?: values["84"])?.startsWith(INTERAC_RID) == true) {
            SourceType.INTERAC_PRESENT
        } else {
            SourceType.CARD_PRESENT
        }

    companion object {
        private const val INTERAC_RID = "A000000277"

        fun toTlvMap(hex: String): TlvMap {
            val values = mutableMapOf<String, String>()
            parse(hex.uppercase(), values)
            return TlvMap(values)
        }

        private fun parse(hex: String, into: MutableMap<String, String>) {
            var at = 0
            while (at + 2 <= hex.length) {
                val tagStart = at
                val first = hex.substring(at, at + 2).toInt(16)
                at += 2
                if (first and 0x1F == 0x1F) {
                    while (hex.substring(at, at + 2).toInt(16) and 0x80 != 0) at += 2
                    at += 2
                }
                val tag = hex.substring(tagStart, at)
                var length = hex.substring(at, at + 2).toInt(16)
                at += 2
                if (length and 0x80 != 0) {
                    val count = length and 0x7F
                    length = hex.substring(at, at + count * 2).toInt(16)
                    at += count * 2
                }
                require(at + length * 2 <= hex.length) { "TLV $tag runs past the data" }
                val value = hex.substring(at, at + length * 2)
                at += length * 2
                into[tag] = value
                if (first and 0x20 != 0) parse(value, into)
            }
        }
    }
}
