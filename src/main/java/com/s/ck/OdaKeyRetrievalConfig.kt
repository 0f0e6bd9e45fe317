/*
 * Holds the inputs for one PublicKeyRetriever run. OfflineDataAuthenticationData builds one for
 * the issuer key (panLength 4, validator 2) and one for the ICC key (panLength 10, validator 4).
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.oda.ByteSignatureMatcher as RecoveredDataValidator

data class OdaKeyRetrievalConfig(
        val key: ByteArray?,
        val certificate: Tlv?,
        val exponentUsedInDataRecovering: Tlv?,
        val exponentUsedInHash: Tlv?,
        val reminder: Tlv?,
        val panTrack2: ByteArray?,
        val panLength: Int,
        val validator: RecoveredDataValidator?
)
