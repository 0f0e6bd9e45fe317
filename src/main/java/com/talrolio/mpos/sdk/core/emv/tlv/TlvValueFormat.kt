/*
 * Pairs a TLV with the format used to render its value.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

data class TlvValueFormat(val tlv: Tlv, val format: ValueFormat) {

    override fun toString(): String = "TlvValueFormat(tlv=$tlv, format=$format)"
}
