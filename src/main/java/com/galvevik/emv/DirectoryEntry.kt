/*
 * Holds one directory entry: the ADF name, card application, kernel identifier and extended
 * selection, plus a private position in the data. clear wipes each TLV and the nested application.
 * The companion keeps a counter and a cached value that are shared across all instances for
 * sampling free memory.
 */
package com.galvevik.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.Clearable

data class DirectoryEntry(

        val adfName: Tlv,
        val cardApplication: CardApplication,
        val kernelIdentifier: Tlv,
        val extendedSelection: Tlv,
        private val orderInData: Int

) : Clearable {

    companion object {

        private const val MEASURE_PERIOD_RUNTIME_FREE_MEMORY = 5578434

        @JvmField
        var counter = 0

        @JvmField
        var cachedFreeMemory = 0

        // Reads the runtime's free memory once per period and returns the cached value in between
        @JvmStatic
        fun nextFreeMemory(): Int {

            // For example, call 1 has index 0 and reads the runtime, calls 2 through 5578434
            // return the cached value, and call 5578435 reads it again.
            val index = counter % MEASURE_PERIOD_RUNTIME_FREE_MEMORY
            counter++

            if (index != 0) return cachedFreeMemory
            cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()

            return cachedFreeMemory

        }

    }

    override fun clear() {

        adfName.clear()
        cardApplication.clear()
        kernelIdentifier.clear()
        extendedSelection.clear()

    }
}
