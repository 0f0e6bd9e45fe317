/*
 * Holds the terminal transaction qualifiers and five mutable pre-processing flags, with a copy
 * method and a constructor from external indicator data. The companion keeps a call counter and a
 * cached process start uptime shared by every caller.
 */
package com.talrolio.mpos.sdk.transaction.processing

import android.os.Process
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.data.external.PreProcessingIndicatorData
import com.sdk.util.ObjectFormatter

data class PreProcessingIndicators(var qualifiers: TerminalTransactionQualifiers? = null,
                                   var firstIndicator: Boolean = false,
                                   var secondIndicator: Boolean = false,
                                   var thirdIndicator: Boolean = false,
                                   var fourthIndicator: Boolean = false,
                                   var fifthIndicator: Boolean = false) {


    /**
     * Only the qualifiers and the fifth flag come from the data, the latter from its
     * floor-limit-exceeded value; the first four flags stay false.
     */
    constructor(data: PreProcessingIndicatorData) : this(
            qualifiers = data.terminalTransactionQualifiers,
            fifthIndicator = data.readerContactlessFloorLimitExceeded
    )

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }

    // Copies the indicators together with a copy of the qualifiers
    fun deepCopy(): PreProcessingIndicators {
        return PreProcessingIndicators(qualifiers?.copy(), firstIndicator, secondIndicator, thirdIndicator,
                fourthIndicator, fifthIndicator)
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedUptime = 0

        // Re-reads the process start uptime only once every 7412186 calls
        @JvmStatic
        fun startUptime(): Int {
            val count = callCount
            val remainder = count % 7412186
            callCount = count + 1
            if (remainder != 0) {
                return cachedUptime
            }
            // The Long start uptime in milliseconds is cut to its low 32 bits, so values above
            // Int.MAX_VALUE wrap.
            cachedUptime = Process.getStartUptimeMillis().toInt()
            return cachedUptime
        }
    }
}
