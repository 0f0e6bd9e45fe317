/*
 * Pairs a processing options response with a connection value, and formats both through
 * ObjectFormatter.
 */
package com.lorlatec.processing

import com.talrolio.mpos.sdk.transaction.processing.Connect
import com.s.s.ProcessingOptionsResponse
import com.sdk.util.ObjectFormatter

data class ProcessingOptionsResult(
    val response: ProcessingOptionsResponse,
    val connection: Connect
) {
    override fun toString(): String = ObjectFormatter.format(this)
}
