/*
 * Renders TLV value bytes as text, either as hex or decoded as UTF-8, and picks the rendering for
 * each tag from a fixed table.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.ds.toHex

enum class ValueFormat {
    HEX_STRING {
        override fun format(bytes: ByteArray): String = bytes.toHex()
    },
    ASCII_STRING {
        // Despite the constant name, bytes are decoded as UTF-8, and malformed sequences become
        // replacement characters rather than errors.
        override fun format(bytes: ByteArray): String = bytes.toString(Charsets.UTF_8)
    };

    abstract fun format(bytes: ByteArray): String

    companion object {

        /**
         * Keys must equal the string passed to fromTag exactly, so a tag spelled differently, such
         * as in another letter case, falls through to hex.
         */
        private val formatsByTag = mapOf(
            EmvTag.DEDICATED_FILE_DF_NAME.hexTag() to HEX_STRING,
            EmvTag.APPLICATION_PRIORITY_INDICATOR.hexTag() to HEX_STRING,
            EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.hexTag() to HEX_STRING,
            EmvTag.APPLICATION_LABEL.hexTag() to ASCII_STRING,
            EmvTag.LANGUAGE_PREFERENCE.hexTag() to ASCII_STRING,
            EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.hexTag() to HEX_STRING,
            EmvTag.KERNEL_ID.hexTag() to HEX_STRING,
            EmvTag.APPLICATION_PREFERRED_NAME.hexTag() to ASCII_STRING
        )

        /**
         * Default format for everything else is hex.
         */
        fun fromTag(tag: String): ValueFormat = formatsByTag[tag] ?: HEX_STRING
    }
}
