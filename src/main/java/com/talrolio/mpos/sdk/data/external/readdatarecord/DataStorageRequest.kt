package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** Asks the SDK user for the card's data storage, over the transaction's processing data. */
class DataStorageRequest(val processingData: ProcessingData)
