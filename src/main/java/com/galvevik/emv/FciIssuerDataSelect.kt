/*
 * Holds SELECT issuer data: the code table index, preferred name and any proprietary TLVs.
 * toString uses the shared formatter, and clear wipes every TLV in place while keeping the
 * references and the list.
 */
package com.galvevik.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.Clearable
import com.sdk.util.ObjectFormatter as ToStringFormatter

data class FciIssuerDataSelect(
        var issuerCodeTableIndex: Tlv,
        var applicationPreferredName: Tlv,
        val proprietaryTlvs: List<Tlv>
) : Clearable {

    override fun toString(): String {
        return ToStringFormatter.format(this)
    }

    override fun clear() {

        issuerCodeTableIndex.clear()
        applicationPreferredName.clear()
        proprietaryTlvs.forEach(Tlv::clear)

    }

}
