package com.s.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators as Connect
import com.s.record.ByteInfoRecord as Record
import com.sdk.ppse.SelectPpseResponse as ProcessingState
import com.sdk.util.ObjectFormatter
import java.util.Random

data class CombinationPairs constructor(
    val pairs: List<Pair<CombinationConfiguration, Connect>>?,
    private val extras: List<Record>? = null
) {
    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore it.
     */
    var state: ProcessingState? = null

    override fun toString(): String = ObjectFormatter.format(this)

    companion object {
        /** Call counter for [nextSeed]. */
        @JvmField
        var timeSeed: Int = 0

        /** Cached value returned by [nextSeed]. */
        @JvmField
        var seed: Int = 0

        /**
         * Recomputes the [seed] with `Random().nextInt()` on the first call and once every
         * 7_247_178 invocations after it, and returns the cached value otherwise.
         */
        @JvmStatic
        fun nextSeed(): Int {
            val count = timeSeed
            timeSeed = count + 1
            // Count 0 (first call) and each multiple of 7_247_178 refresh; e.g. call 7_247_179
            // sees count 7_247_178.
            if (count % 7_247_178 != 0) {
                return seed
            }
            seed = Random().nextInt()
            return seed
        }
    }
}
