/*
 * Holds the TLVs and terminal that the tag-check steps read from their context; every field has a
 * default, so an instance can be built with only some fields set.
 */
package com.s.tagdata

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.util.ObjectFormatter as ToStringFormatter
import com.s.ed.Terminal

data class TagData(val dedicatedFileName: Tlv? = null,
              val terminal: Terminal? = null,
              val applicationLabel: Tlv? = null,
              val additionalTlv: Tlv? = null,
              val flagged: Boolean = false) {

    override fun toString(): String = ToStringFormatter.format(this)
}
