package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.galvevik.keyretrieval.PublicKeyRetriever
import com.s.bytes.ByteUtils
import com.s.ds.LazyFactory
import com.lorlatec.oda.ByteSignatureMatcher as RecoveredDataValidator
import com.sdk.oda.SignedDataContext as SignedDynamicDataVerifier

/**
 * The generated equals and hashCode use only the constructor parameters. signedData, dynamicData
 * and staticData are left out.
 */
data class OfflineDataAuthenticationData(private val processingData: ProcessingData?,
                                         @JvmField val issuerPkCertificate: Tlv?,
                                         @JvmField val issuerPkExponent: Tlv?,
                                         @JvmField val issuerPkRemainder: Tlv?,
                                         val iccPKCertificate: Tlv?,
                                         val iccPKExponent: Tlv?,
                                         @JvmField val caPkIndex: Tlv?,
                                         @JvmField val rid: String?,
                                         @JvmField val caPublicKey: TerminalCAPublicKey?
) {
    /** Key used when recovering the ICC public key. */
    var signedData: ByteArray? = null
    /** Key used when verifying the signed dynamic application data. */
    var dynamicData: ByteArray? = null
    var staticData = ByteArray(0)
    /** The application cryptogram recovered from the signed dynamic data, once it is verified. */
    var cryptogram: ByteArray? = null
    /** The signed dynamic application data from the GPO response, an empty TLV with its tag when the card gave none. */
    @JvmField val signedApplicationData: Tlv = processingData?.findResponseTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)
            ?: Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)

    /**
     * This throws on first use when processingData is null.
     */
    private val lazyRecovered = LazyFactory.createLazy { processingData!!.track2().pan() }

    /**
     * Issuer key recovery uses the CA public key modulus, or an empty key when no CA key was
     * found.
     */
    val lazyIssuer = LazyFactory.createLazy {
        PublicKeyRetriever(
                OdaKeyRetrievalConfig(
                        key = caPublicKey?.publicKeyModulus?.let { ByteUtils.fromHex(it) } ?: ByteArray(0),
                        certificate = issuerPkCertificate,
                        exponentUsedInDataRecovering = Tlv("", caPublicKey?.exponentInHex),
                        exponentUsedInHash = issuerPkExponent,
                        reminder = issuerPkRemainder,
                        panTrack2 = getRecoveredData(),
                        panLength = 4,
                        validator = RecoveredDataValidator(2)
                )
        )
    }

    /**
     * signedData is read when this block runs, so it must be set before the ICC key is first
     * retrieved. A missing ICC remainder becomes an empty TLV carrying that tag.
     */
    val lazyIcc = LazyFactory.createLazy {
        PublicKeyRetriever(
                OdaKeyRetrievalConfig(
                        key = signedData,
                        certificate = iccPKCertificate,
                        exponentUsedInDataRecovering = issuerPkExponent,
                        exponentUsedInHash = iccPKExponent,
                        reminder = processingData!!.findRecordTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag)
                                ?: Tlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag),
                        panTrack2 = getRecoveredData(),
                        panLength = 10,
                        validator = RecoveredDataValidator(4)
                )
        )
    }

    /**
     * dynamicData and dataStorageRequested are read when this block runs, so set them before first
     * use. Missing signed dynamic data or cryptogram information becomes an empty TLV with its
     * tag.
     */
    val lazySdaData = LazyFactory.createLazy {
        SignedDynamicDataVerifier(
                processingData!!.findResponseTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)
                        ?: Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag),
                iccPKExponent ?: Tlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT.tag),
                processingData.findCryptogramTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag)
                        ?: Tlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag),
                dynamicData ?: ByteArray(0),
                processingData.unpredictableNumber(),
                RecoveredDataValidator(5),
                processingData.transactionData().toByteArray(),
                processingData.recordData?.authenticationRecords()?.entries ?: emptyList(),
                processingData.dataStorageRequested
        )
    }

    /**
     * Both key retrievals share this, so the PAN is taken from track 2 only once per lazyRecovered
     * value.
     */
    internal fun getRecoveredData(): ByteArray = lazyRecovered.value

    /** The issuer key retrieval the check pipeline (com.app.flow.CheckPipelineStep) runs over. */
    val state: Lazy<PublicKeyRetriever> get() = lazyIssuer

    /** The check pipeline's outcome, the recovered issuer key, is the key the ICC key is recovered with. */
    var outcome: ByteArray?
        get() = signedData
        set(value) {
            signedData = value
        }

    /** The card's value that the terminal's (ProcessingData.As().Connect) must equal when data storage is used; nothing sets it yet. */
    @JvmField var cardTod: ByteArray? = null
}
