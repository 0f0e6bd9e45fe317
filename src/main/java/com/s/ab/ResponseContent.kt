package com.s.ab

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.ByteArrayConvertible
import com.sdk.common.Clearable

/** What the card answered to a read: its bytes and the TLVs they hold. */
internal interface ResponseContent : ByteArrayConvertible, Clearable {
    fun tlvList(): List<Tlv>
}
