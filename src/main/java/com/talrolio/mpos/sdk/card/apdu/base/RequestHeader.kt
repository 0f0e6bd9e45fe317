package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.common.ByteArrayConvertible

/** The four header bytes of a command APDU: CLA, INS, P1 and P2. */
open class RequestHeader(val cla: Byte, val ins: Byte, val p1: Byte, val p2: Byte) : ByteArrayConvertible {
    override fun toByteArray(): ByteArray = byteArrayOf(cla, ins, p1, p2)
}
