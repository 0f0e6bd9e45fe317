package com.sdk.fci

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** One application entry of the PPSE directory: ADF name, priority, kernel identifier, extended selection. */
class DirectoryEntry(
    @JvmField val adfName: Tlv,
    @JvmField val applicationPriority: Priority,
    @JvmField val kernelIdentifier: Tlv,
    @JvmField val extendedSelection: Tlv
) {
    /** The entry's application priority indicator. */
    class Priority(@JvmField val tlv: Tlv)
}
