/*
 * Pairs transaction data with the combination configurations and collects per-configuration
 * pre-processing indicators in a mutable list that callers fill and may empty. Equality and hash
 * code cover all three values, so both change as indicators are added.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

class PreProcessingData(val transactionData: TransactionData,
                        val combinationConfigurations: List<CombinationConfiguration>) {
    val preProcessingIndicators = mutableListOf<Pair<CombinationConfiguration, PreProcessingIndicators>>()

    fun clearPreProcessingIndicators() {
        preProcessingIndicators.clear()
    }

    override fun toString(): String {
        // Uses Any's default string (class name and identity hash) rather than the constructor
        // values, followed by the indicator list.
        return super.toString() + "\npreProcessingIndicators=${preProcessingIndicators.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PreProcessingData

        if (transactionData != other.transactionData) return false
        if (combinationConfigurations != other.combinationConfigurations) return false
        if (preProcessingIndicators != other.preProcessingIndicators) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionData.hashCode()
        result = 31 * result + combinationConfigurations.hashCode()
        result = 31 * result + preProcessingIndicators.hashCode()
        return result
    }
}
