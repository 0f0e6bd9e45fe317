/*
 * Bundles the optional qualifiers, transaction options, contract and settings into one data-class
 * value; any of the four may be null, and toString delegates to ObjectFormatter.
 */
package com.s.bh

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.lorlatec.cpr.CardProcessingRequirements as Contract
import com.sdk.util.ObjectFormatter as ToStringFormatter
import com.s.settings.Settings

data class TransactionConfig(
        val qualifiers: TerminalTransactionQualifiers?,
        val options: TransactionOptions?,
        val contract: Contract?,
        val settings: Settings?) {

    override fun toString(): String = ToStringFormatter.format(this)
}
