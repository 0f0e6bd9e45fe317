package com.lorrerex.storage

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The card's data storage: its data storage directory (9F5B), the data containers the directory
 * lists, and the SDK user's data storage data objects. Data storage is enabled once the card gave a
 * directory; the card then takes one write data storage template (BF60) per container, each holding
 * the command that writes it.
 */
class DataStorageInfo(val directory: ByteArray?, val containerFilter: ContainerFilter, val tlvs: List<Tlv>) {
    val enabled: Boolean = directory != null
    /** The data storage file's SFI: the low five bits of the directory's first byte. */
    val sfi: Int = (directory?.firstOrNull()?.toInt() ?: 0) and 0x1F
    val expectedTemplateCount: Int = containerFilter.packets.size
    val writeCommands: List<Tlv> = tlvs.filter { it.tag == EmvTag.WRITE_DATA_STORAGE_TEMPLATE.tag }
}
