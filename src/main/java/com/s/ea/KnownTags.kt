package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/** The tags of the EMV data objects the kernels name. */
object KnownTags {
    val tags: Set<String> = EmvTag.values().map { it.tag }.toSet()
}
