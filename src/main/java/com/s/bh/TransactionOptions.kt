package com.s.bh

import com.lorlatec.cpr.CardProcessingRequirements

/**
 * The cardholder verification the card asks for, from its processing requirements: online PIN,
 * or another method (signature).
 */
class TransactionOptions(private val requirements: CardProcessingRequirements) {

    fun requiresOnlinePin(): Boolean = requirements.supportsEighthFlag()

    fun requiresOtherCvm(): Boolean = requirements.isSignatureRequired()
}
