package com.s.bh

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.s.contract.Contract
import com.s.format.ToStringFormatter
import com.s.settings.Settings

/**
 * Every part may be null. toString uses ToStringFormatter instead of the data-class default.
 */
data class TransactionConfig(
        val qualifiers: TerminalTransactionQualifiers?,
        val options: TransactionOptions?,
        val contract: Contract?,
        val settings: Settings?) {

    override fun toString(): String = ToStringFormatter.format(this)
}
