/*
 * Holds the inputs for checking signed data and derives the values that check compares. recover()
 * raises the signed data to the exponent modulo the modulus and wraps the bytes in RecoveredData.
 * lazySignature and lazyCombined digest, with crypto, parts of that recovered record and the
 * supplied TLVs, to be compared with the record's digest and transactionHash.
 */
package com.sdk.oda

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.buffer.BytesBuilder as ByteArrayBuilder
import com.gardatia.bytes.ByteRange as RecordParser
import com.lorlatec.record.RecordParser as DynamicData
import com.lorlatec.record.RecoveredDataRecord as RecoveredData
import com.sdk.channel.DolBuilder
import com.lorlatec.oda.ByteSignatureMatcher
import com.s.ds.LazyFactory
import java.math.BigInteger

class SignedDataContext private constructor(
    signedDataTlv: Tlv,
    exponentTlv: Tlv,
    cryptogramInfoTlv: Tlv,
    modulus: ByteArray,
    hashSuffix: ByteArray,
    matcher: ByteSignatureMatcher,
    hashPrefix: ByteArray,
    tlvs: List<Tlv>,
    strictParsing: Boolean,
    crypto: DolBuilder
) {
    /**
     * Secondary constructor that supplies a new DolBuilder as crypto, so callers pass only the
     * nine data arguments.
     */
    constructor(
        signedDataTlv: Tlv,
        exponentTlv: Tlv,
        cryptogramInfoTlv: Tlv,
        modulus: ByteArray,
        hashSuffix: ByteArray,
        matcher: ByteSignatureMatcher,
        hashPrefix: ByteArray,
        tlvs: List<Tlv>,
        strictParsing: Boolean
    ) : this(
        signedDataTlv, exponentTlv, cryptogramInfoTlv, modulus, hashSuffix,
        matcher, hashPrefix, tlvs, strictParsing, DolBuilder()
    )

    internal val modulus = modulus
    internal val hashSuffix = hashSuffix
    internal val matcher = matcher
    internal val hashPrefix = hashPrefix
    internal val tlvs = tlvs

    private val strictParsing = strictParsing
    internal val crypto = crypto
    /**
     * Missing content on any of the three tags becomes an empty array rather than null; an empty
     * signedData later recovers to an empty array.
     */
    internal val signedData = signedDataTlv.content ?: ByteArray(0)
    internal val responseCryptogramInfo = cryptogramInfoTlv.content ?: ByteArray(0)
    private val exponent = exponentTlv.content ?: ByteArray(0)

    private val lazyRecoveredData = LazyFactory.createLazy { recover() }

    /**
     * Appends trailer, flags, prefix, parser bytes, middle and hashSuffix in that order before
     * digesting; the result is compared with recoveredData().digest, so reordering the parts
     * breaks the match.
     */
    internal val lazySignature = LazyFactory.createLazy {
        crypto.digest(
            ByteArrayBuilder().append(recoveredData().trailer)
                .append(recoveredData().flags)
                .append(recoveredData().prefix)
                .append(recoveredData().parser.bytes)
                .append(recoveredData().middle)
                .append(hashSuffix)
                .toByteArray()
        )
    }

    internal val lazyTlvs = LazyFactory.createLazy {
        ByteArrayBuilder()
            .appendTlvs(tlvs.filter {
                it.tag != com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect() && it.content != null
            })
            .toByteArray()
    }

    internal val lazyCombined = LazyFactory.createLazy {
        // hashPrefix is placed before the serialized TLVs; the digest is compared with the
        // parser's transactionHash.
        crypto.digest(hashPrefix + lazyTlvs.value)
    }

    private val lazyDynamicData = LazyFactory.createLazy { recoveredData().parser }

    // Recovers the signed data with the public key; an empty array is used when that fails
    internal fun recover(): RecoveredData {
        val recovered = runCatching {
            val modulusValue = BigInteger(1, modulus)
            val exponentValue = BigInteger(1, exponent)
            // Example: with a 128-byte modulus, a result whose top bit is set comes back as 129
            // bytes led by a 0x00 sign byte, which the next line strips to 128. An empty or zero
            // modulus makes modPow throw, giving the empty default.
            val result = BigInteger(1, signedData).modPow(exponentValue, modulusValue).toByteArray()
            if (result[0] == 0.toByte()) result.copyOfRange(1, result.size) else result
        }.getOrDefault(ByteArray(0))

        return RecoveredData(recovered, RecordParser(), strictParsing)
    }

    fun dynamicData(): DynamicData = lazyDynamicData.value

    fun recoveredData(): RecoveredData = lazyRecoveredData.value
}
