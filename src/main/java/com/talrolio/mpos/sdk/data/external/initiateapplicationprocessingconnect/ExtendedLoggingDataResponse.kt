package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The SDK user's answer to an [ExtendedLoggingDataRequest]: the logging TLV, or null for none. */
class ExtendedLoggingDataResponse(val extendedLoggingData: Tlv?)
