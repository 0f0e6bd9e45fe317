package com.s.selection

import com.sdk.combination.Combination as Candidate
import com.lorlatec.chain.HandlerChain as Chain
import com.lorlatec.chain.Handler

/**
 * [Handler] that accepts a [Candidate] whose application identifier matches the configured one.
 */
class AidCheck : Handler {

    /**
     * An exact identifier match always proceeds. A prefix match proceeds only when partial
     * selection is allowed. Anything else rejects.
     */
    override fun handle(chain: Chain<*>, context: Any) {
        val o = context as Candidate

        val terminalAid = o.contentString()

        val appAid = o.configuration.applicationIdentifier

        val determineEquals = terminalAid == appAid

        // This is computed up front but only consulted when the identifiers differ.
        val determineStarts = terminalAid.startsWith(appAid)

        // Without an exact match, a prefix match is accepted only when partial selection is allowed
        if (!determineEquals) {
            val isSupported = o.allowsPartialSelection()
            if (determineStarts && isSupported) {
                chain.proceed(o)
            } else {
                chain.finish()
            }
            return
        }

        chain.proceed(o)
    }

}
