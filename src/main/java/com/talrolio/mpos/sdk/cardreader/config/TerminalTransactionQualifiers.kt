/*
 * Turns a ByteInfo list into reader capability flags and keeps the CVM requirements entry writable
 * through two getter and setter pairs. The flags declared as vals are fixed when the object is
 * built. isOnlineCryptogramRequired and isCvmRequired read the entry on every call, so they show
 * what the setters wrote. copy() builds a new instance from copies of each entry.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.common.ByteInfoContainer as ByteBitmap
import com.s.dp.ByteInfo
import com.sdk.util.BitmapByteInfo

class TerminalTransactionQualifiers(private val byteList: List<ByteInfo> = listOf()) : ByteBitmap(byteList, 4) {

    /**
     * These must stay above the lookups below, because initializers run in order.
     */
    private val byteInfoIndexReaderCapabilities: Int = 0
    private val byteInfoIndexReaderCvmRequirements: Int = 1
    private val byteInfoIndexReaderAdditionalCapabilities: Int = 2

    /**
     * Indexing throws IndexOutOfBoundsException when the base class list has fewer than three
     * entries.
     */
    private val readerCapabilities: ByteInfo = byteInfoList[byteInfoIndexReaderCapabilities]
    private val readerCvmRequirements: ByteInfo = byteInfoList[byteInfoIndexReaderCvmRequirements]
    private val readerAdditionalCapabilities: ByteInfo = byteInfoList[byteInfoIndexReaderAdditionalCapabilities]

    @ExperimentalUnsignedTypes
    constructor(bs: ByteArray) : this(bs.map { ByteInfo(it) })

    @ExperimentalUnsignedTypes
    constructor(s: String) : this(BitmapByteInfo.from(s))

    val isMsModeSupported: Boolean = readerCapabilities.isSet(ByteInfo.Bit.EIGHTH)
    val isEmvModeSupported: Boolean = readerCapabilities.isSet(ByteInfo.Bit.SIXTH)
    val isEmvCcSupported: Boolean = readerCapabilities.isSet(ByteInfo.Bit.FIFTH)

    val isReaderOfflineOnly: Boolean = readerCapabilities.isSet(ByteInfo.Bit.FOURTH)
    val isOnlinePinSupported: Boolean = readerCapabilities.isSet(ByteInfo.Bit.THIRD)
    val isSignatureSupported: Boolean = readerCapabilities.isSet(ByteInfo.Bit.SECOND)

    val isOdaForOnlineAuthorisationSupported: Boolean = readerCapabilities.isSet(ByteInfo.Bit.FIRST)
    val isCCOfflinePinSupported: Boolean = readerCvmRequirements.isSet(ByteInfo.Bit.SIXTH)

    val isIssuerUpdateProcessingSupported: Boolean = readerAdditionalCapabilities.isSet(ByteInfo.Bit.EIGHTH)
    val isConsumerDeviceCvmSupported: Boolean = readerAdditionalCapabilities.isSet(ByteInfo.Bit.SEVENTH)

    /**
     * Builds from it.copy() of each entry instead of reusing byteInfoList, so setters on one
     * instance do not write to the ByteInfo objects the other holds.
     */
    fun copy() : TerminalTransactionQualifiers {
        val byteList = byteInfoList.map { it.copy() }
        return TerminalTransactionQualifiers(byteList)
    }

    fun isOnlineCryptogramRequired(): Boolean = readerCvmRequirements.isSet(ByteInfo.Bit.EIGHTH)

    /**
     * Writes to the readerCvmRequirements entry. Vals read from that entry, such as
     * isCCOfflinePinSupported, keep the value they had at construction.
     */
    fun setOnlineCryptogramRequired(value: Boolean) {
        readerCvmRequirements.set(ByteInfo.Bit.EIGHTH, value)
    }

    fun isCvmRequired(): Boolean = readerCvmRequirements.isSet(ByteInfo.Bit.SEVENTH)

    fun setCvmRequired(value: Boolean) {
        readerCvmRequirements.set(ByteInfo.Bit.SEVENTH, value)
    }
}
