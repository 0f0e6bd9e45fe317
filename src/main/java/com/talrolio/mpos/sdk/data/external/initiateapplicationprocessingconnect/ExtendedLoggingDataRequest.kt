package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** Asks the SDK user for the extended logging data sent with GET PROCESSING OPTIONS. */
class ExtendedLoggingDataRequest(val processingData: ProcessingData)
