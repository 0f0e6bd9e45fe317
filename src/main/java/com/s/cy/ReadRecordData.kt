/*
 * Carries the AFL TLV, read-record parameters, a record parser and the GPO TLVs between steps, and
 * keeps one CPU-time reading cached across all instances.
 */
package com.s.cy

import android.os.Process
import com.galvevik.records.ReadRecordParameter
import com.lorrerex.parser.RecordParser
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

internal data class ReadRecordData(var aflTlv: Tlv? = null,
                                   var readRecordParameters: List<ReadRecordParameter> = emptyList(),
                                   val parser: RecordParser = RecordParser(),
                                   val gpoTlvs: List<Tlv> = emptyList()) {

    companion object {
        @JvmField
        var cpuTimeCallCount = 0

        @JvmField
        var cachedCpuTime = 0

        // Refreshes the cached CPU time only on every 8908678th call.
        @JvmStatic
        fun cpuTime(): Int {
            val count = cpuTimeCallCount
            // Only call 0 and multiples of 8908678 reach the refresh below; calls 1 through
            // 8908677 get the value cached at call 0.
            val remainder = count % 8908678
            cpuTimeCallCount = count + 1
            if (remainder != 0) {
                return cachedCpuTime
            }
            // toInt narrows the millisecond Long reading to Int.
            cachedCpuTime = Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }
}
