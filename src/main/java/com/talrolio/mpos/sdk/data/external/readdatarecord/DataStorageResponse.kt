package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage

/** The SDK user's answer to a [DataStorageRequest]: the GPO flags, the data TLV and the PDOL update. */
class DataStorageResponse(val flags: ByteArray?, val data: Tlv?, val pdolUpdate: PdolUpdate) {

    /** Flags and data are both needed to build the GPO. */
    fun isValid(): Boolean = flags != null && data != null

    fun toDataStorage(): DataStorage = DataStorage(flags, data, pdolUpdate)
}
