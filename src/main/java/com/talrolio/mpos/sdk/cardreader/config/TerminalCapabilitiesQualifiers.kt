/*
 * Turns a three-entry ByteInfo list into read-only capability flags: input capabilities from entry
 * 0, CVM capabilities from entry 1 and security capabilities from entry 2. The byte-array and
 * string constructors only build that list and pass it to the primary constructor. Each flag is
 * worked out once, while the object is built.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.common.ByteInfoContainer as ByteBitmap
import com.s.dp.ByteInfo
import com.sdk.util.BitmapByteInfo

class TerminalCapabilitiesQualifiers(byteInfoList: List<ByteInfo> = listOf()) : ByteBitmap(byteInfoList, 3) {

    /**
     * Initializers run top to bottom, so these indexes must stay above the lookups; placed after
     * them, they would still read 0 there.
     */
    private val byteInfoIndexDataInputCapabilities: Int = 0
    private val byteInfoIndexCvmCapabilities: Int = 1
    private val byteInfoIndexSecurityCapability: Int = 2

    // Read from the list held by the base class, not from the constructor argument
    private val cardDataInputCapabilities: ByteInfo = this.byteInfoList[byteInfoIndexDataInputCapabilities]
    /**
     * Like the line above, throws IndexOutOfBoundsException if the base class list holds fewer
     * than three entries.
     */
    private val cvmCapabilities: ByteInfo = this.byteInfoList[byteInfoIndexCvmCapabilities]
    private val securityCapability: ByteInfo = this.byteInfoList[byteInfoIndexSecurityCapability]

    @ExperimentalUnsignedTypes
    constructor(bs: ByteArray) : this(bs.map { b -> ByteInfo(b) })
    @ExperimentalUnsignedTypes
    constructor(s: String) : this(BitmapByteInfo.from(s))

    /**
     * Each flag tests one bit of one entry, so it must come after the ByteInfo fields.
     */
    val isManualKeyEntrySupported: Boolean = cardDataInputCapabilities.isSet(ByteInfo.Bit.EIGHTH)
    val isMsSupported: Boolean = cardDataInputCapabilities.isSet(ByteInfo.Bit.SEVENTH)
    val isIcWithContactSupported: Boolean = cardDataInputCapabilities.isSet(ByteInfo.Bit.SIXTH)

    val isPlaintextPinForIccVerificationSupported: Boolean = cvmCapabilities.isSet(ByteInfo.Bit.EIGHTH)
    val isEncipheredPinForOnlineVerificationSupported: Boolean = cvmCapabilities.isSet(ByteInfo.Bit.SEVENTH)
    val isSignaturePaperSupported: Boolean = cvmCapabilities.isSet(ByteInfo.Bit.SIXTH)
    val isEncipheredPinForOfflineVerificationSupported: Boolean = cvmCapabilities.isSet(ByteInfo.Bit.FIFTH)
    val isNoCvmRequired: Boolean = cvmCapabilities.isSet(ByteInfo.Bit.FOURTH)

    val isSDASupported: Boolean = securityCapability.isSet(ByteInfo.Bit.EIGHTH)
    val isDDASupported: Boolean = securityCapability.isSet(ByteInfo.Bit.SEVENTH)
    val isCardcaptureSupported: Boolean = securityCapability.isSet(ByteInfo.Bit.SIXTH)
    val isCDASupported: Boolean = securityCapability.isSet(ByteInfo.Bit.FOURTH)
}
