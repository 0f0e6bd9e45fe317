package com.galvevik.keyretrieval

import com.lorlatec.authdata.RecoveredData
import com.s.ck.OdaKeyRetrievalConfig
import com.s.crypto.RsaDecryptor
import com.s.ds.toHex
import java.security.MessageDigest
import java.time.YearMonth

/**
 * Retrieves a public key (issuer or ICC) from its certificate: the certificate is recovered with the
 * certifying key, and its header, hash, PAN, expiry and algorithms are checked before the key in it is used.
 * The recovered certificate is 6A, format, PAN part (panLength bytes), expiry MMYY, serial (3), hash and key
 * algorithm indicators, key length, exponent length, the key's leftmost bytes, a 20-byte SHA-1 hash and BC.
 */
class PublicKeyRetriever(val config: OdaKeyRetrievalConfig) : RecoveredData {

    private val recovered: ByteArray by lazy {
        runCatching {
            RsaDecryptor().decrypt(config.certificate!!.content, config.key!!, config.exponentUsedInDataRecovering!!.content)
        }.getOrDefault(ByteArray(0))
    }

    private val panEnd get() = 2 + config.panLength
    private fun part(from: Int, length: Int) =
            if (from >= 0 && from + length <= recovered.size) recovered.copyOfRange(from, from + length) else ByteArray(0)

    /** Whether the certificate is as long as the key that recovers it. */
    val status: Boolean get() = config.key?.isNotEmpty() == true && config.certificate?.content?.size == config.key.size
    /** The certificate format (02 issuer, 04 ICC). */
    val code: ByteArray get() = trailer
    /** The hash and public key algorithm indicators. */
    val flags: ByteArray get() = part(panEnd + 5, 2)
    /** The PAN part the certificate is for, in hex. */
    val label: String get() = part(2, config.panLength).toHex()
    val details: ByteArray get() = part(panEnd + 2, 3)

    override fun getHeader(): ByteArray = part(0, 1)
    override fun getTrailer(): ByteArray = part(1, 1)
    override fun getSuffix(): ByteArray = part(recovered.size - 1, 1)

    fun snapshot(): ByteArray = recovered.copyOf()
    fun entries(): Array<Any?> = arrayOf(header, trailer, part(2, config.panLength), part(panEnd, 2), details, flags, part(panEnd + 7, 2))
    fun summary(): String = "format ${code.toHex()}, PAN $label"
    fun describe(): String = "${summary()}, expiry ${part(panEnd, 2).toHex()}"

    /** Header 6A, trailer BC and the expected format byte. */
    fun isAccepted(): Boolean = config.validator?.matches(this) == true

    /** The certificate's hash over its fields, the key remainder, the exponent and the data to authenticate. */
    fun verify(data: ByteArray): Boolean {
        if (recovered.size < 22) return false
        val hashed = recovered.copyOfRange(1, recovered.size - 21) + (config.reminder?.content ?: ByteArray(0)) +
                (config.exponentUsedInHash?.content ?: ByteArray(0)) + data
        return MessageDigest.getInstance("SHA-1").digest(hashed).contentEquals(part(recovered.size - 21, 20))
    }

    /** The PAN part (F-padded digits) matches the leftmost digits of the card's PAN. */
    fun isPermitted(): Boolean {
        val digits = part(2, config.panLength).flatMap { listOf((it.toInt() shr 4) and 0x0F, it.toInt() and 0x0F) }.takeWhile { it != 0x0F }
        val pan = config.panTrack2 ?: return false
        return digits.isNotEmpty() && digits.size <= pan.size && digits.indices.all { digits[it] == pan[it].toInt() }
    }

    /** The certificate's expiry month (MMYY) has not passed. */
    fun isApproved(): Boolean {
        val expiry = part(panEnd, 2).map { (it.toInt() shr 4 and 0x0F) * 10 + (it.toInt() and 0x0F) }
        if (expiry.size != 2 || expiry[0] !in 1..12) return false
        return !YearMonth.of(2000 + expiry[1], expiry[0]).isBefore(YearMonth.now())
    }

    /** SHA-1 hash and RSA key algorithms (01, 01). */
    fun isConfirmed(): Boolean = flags.contentEquals(byteArrayOf(1, 1))

    fun results() = Results(status && isAccepted() && verify(ByteArray(0)) && isPermitted() && isApproved() && isConfirmed(),
            isAccepted(), summary(), describe(), verify(ByteArray(0)), isPermitted(), isApproved(), isConfirmed())

    class Results(val overall: Boolean, val acceptance: Boolean, val reason: String, val message: String,
                  val verification: Boolean, val permission: Boolean, val approval: Boolean, val confirmation: Boolean)

    /** The recovered public key: the certificate's leftmost bytes, then the remainder, to the key length. */
    fun outcome(): ByteArray {
        val length = part(panEnd + 7, 1).firstOrNull()?.toInt()?.and(0xFF) ?: return ByteArray(0)
        val key = part(panEnd + 9, recovered.size - panEnd - 30) + (config.reminder?.content ?: ByteArray(0))
        return key.copyOf(minOf(length, key.size))
    }

    companion object {
        /** Stands in for the hidden dispatcher, whose method names are not decoded here: it refuses. */
        @JvmStatic
        fun dispatch(seed: Int, key: Int, salt: Any?, args: Array<Any?>, vararg keys: Any?): Any =
                throw UnsupportedOperationException("hidden dispatcher")
    }
}
