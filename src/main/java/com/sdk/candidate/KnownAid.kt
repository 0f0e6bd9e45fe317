package com.sdk.candidate

import com.s.ds.hexStringToBytes

/** The default kernel identifier of each payment system's RID, for entries whose own identifier is unusable. */
enum class KnownAid(private val rid: String, kernelId: String) {
    MASTERCARD("A000000004", "02"),
    VISA("A000000003", "03"),
    AMERICAN_EXPRESS("A000000025", "04"),
    JCB("A000000065", "05"),
    DISCOVER("A000000152", "06"),
    UNIONPAY("A000000333", "07"),
    UNKNOWN("", "");

    @JvmField
    val kernelIdentifier: ByteArray = kernelId.hexStringToBytes()

    companion object {
        /** The entry whose RID starts aid, or UNKNOWN (no kernel identifier). */
        fun forAid(aid: String): KnownAid =
            values().firstOrNull { it != UNKNOWN && aid.startsWith(it.rid) } ?: UNKNOWN
    }
}
