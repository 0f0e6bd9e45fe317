/*
 * Builds the OfflineDataAuthenticationData for a transaction from the step context. It derives the
 * RID from the selected application's AID and takes the issuer and ICC key TLVs from the card
 * data. It then looks up the terminal's CA public key by that RID and the card's CA key index.
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.flow.StepInput as DataProvider
import com.lorlatec.flow.StepContext
import com.galvevik.util.HexFormatter

class OdaDataProvider : DataProvider<OfflineDataAuthenticationData> {
    private var offset = 0
    private val maxLength = 10

    /**
     * Returns the first TLV with the tag, or a new TLV carrying only the tag, so the result is
     * never null.
     */
    private fun findTlv(list: List<Tlv>, emvTag: EmvTag): Tlv =
            list.firstOrNull { it.tag == emvTag.tag }
                    ?: Tlv(emvTag.tag)

    override fun create(StepParam: StepContext<*>): Any {
        val data = StepParam.processingData
        // The RID is the leading part of the selected application's identifier
        val rid: String = data.selection.application?.let {
            // Takes the characters from offset up to min(length, maxLength): a 14-character AID
            // gives its first 10, and a 6-character one is kept whole.
            it.aid().substring(offset, minOf(it.aid().length, maxLength))
        } ?: ""

        val caPkIndex = findTlv(data.cardTlvs(), EmvTag.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD)
        val processingData = StepParam.processingData
        val issuerPKCertificate = findTlv(data.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_CERTIFICATE)
        val issuerPKExponent = findTlv(data.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_EXPONENT)
        val issuerPKReminder = findTlv(data.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_REMAINDER)
        val iccPKCertificate = findTlv(data.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE)
        val iccPKExponent = findTlv(data.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT)

        // The index bytes are hex-formatted for the lookup; when the index has no content, an
        // empty string is passed.
        val caPublicKey = StepParam.findCaPublicKey(rid, caPkIndex.content?.let { HexFormatter.format(it) } ?: "")

        return OfflineDataAuthenticationData(
                processingData,
                issuerPKCertificate,
                issuerPKExponent,
                issuerPKReminder,
                iccPKCertificate,
                iccPKExponent,
                caPkIndex,
                rid,
                caPublicKey)
    }
}
