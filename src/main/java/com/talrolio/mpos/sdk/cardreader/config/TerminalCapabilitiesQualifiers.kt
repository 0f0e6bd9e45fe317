package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.bitmap.ByteBitmap
import com.s.dp.ByteInfo
import com.sdk.util.BitmapByteInfo

class TerminalCapabilitiesQualifiers(byteInfoList: List<ByteInfo> = listOf()) : ByteBitmap(byteInfoList, 3) {

    /**
     * Keep these indices above the fields that use them: initializers run top to bottom, and an
     * index read before its own initializer is still 0.
     */
    private val byteInfoIndexDataInputCapabilities: Int = 0
    private val byteInfoIndexCvmCapabilities: Int = 1
    private val byteInfoIndexSecurityCapability: Int = 2

    // Read from the list held by the base class, not from the constructor argument
    private val cardDataInputCapabilities: ByteInfo = this.byteInfoList[byteInfoIndexDataInputCapabilities]
    /**
     * Indexes 0 to 2 of the base class list are read during construction, so that list must hold
     * at least three entries.
     */
    private val cvmCapabilities: ByteInfo = this.byteInfoList[byteInfoIndexCvmCapabilities]
    private val securityCapability: ByteInfo = this.byteInfoList[byteInfoIndexSecurityCapability]

    @ExperimentalUnsignedTypes
    constructor(bs: ByteArray) : this(bs.map { b -> ByteInfo(b) })
    @ExperimentalUnsignedTypes
    constructor(s: String) : this(BitmapByteInfo.from(s))

    /**
     * Each flag is read once at construction; later changes to the underlying bytes do not update
     * it.
     */
    val isManualKeyEntrySupported: Boolean = cardDataInputCapabilities.get(ByteInfo.BitNumber.EIGHTH)
    val isMsSupported: Boolean = cardDataInputCapabilities.get(ByteInfo.BitNumber.SEVENTH)
    val isIcWithContactSupported: Boolean = cardDataInputCapabilities.get(ByteInfo.BitNumber.SIXTH)

    val isPlaintextPinForIccVerificationSupported: Boolean = cvmCapabilities.get(ByteInfo.BitNumber.EIGHTH)
    val isEncipheredPinForOnlineVerificationSupported: Boolean = cvmCapabilities.get(ByteInfo.BitNumber.SEVENTH)
    val isSignaturePaperSupported: Boolean = cvmCapabilities.get(ByteInfo.BitNumber.SIXTH)
    val isEncipheredPinForOfflineVerificationSupported: Boolean = cvmCapabilities.get(ByteInfo.BitNumber.FIFTH)
    val isNoCvmRequired: Boolean = cvmCapabilities.get(ByteInfo.BitNumber.FOURTH)

    val isSDASupported: Boolean = securityCapability.get(ByteInfo.BitNumber.EIGHTH)
    val isDDASupported: Boolean = securityCapability.get(ByteInfo.BitNumber.SEVENTH)
    val isCardcaptureSupported: Boolean = securityCapability.get(ByteInfo.BitNumber.SIXTH)
    val isCDASupported: Boolean = securityCapability.get(ByteInfo.BitNumber.FOURTH)
}
