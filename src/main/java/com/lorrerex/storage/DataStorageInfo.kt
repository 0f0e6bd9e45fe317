package com.lorrerex.storage

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The card's data storage: its data storage directory (9F5B), the storage slots the directory
 * lists, and the SDK user's data storage data objects. Data storage is enabled once the card gave a
 * directory; the card then takes one write data storage template (BF60) per slot, each holding the
 * command that writes it.
 */
class DataStorageInfo(val directory: ByteArray?, slots: List<ByteArray>, val tlvs: List<Tlv>) {
    val enabled: Boolean = directory != null
    val expectedTemplateCount: Int = slots.size
    val writeCommands: List<Tlv> = tlvs.filter { it.tag == EmvTag.WRITE_DATA_STORAGE_TEMPLATE.tag }
}
