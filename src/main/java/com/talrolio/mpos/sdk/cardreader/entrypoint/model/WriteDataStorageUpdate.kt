package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** What the SDK user gets to update the card's data storage: the selected combination (with the card's ADF name), the transaction and its data. */
data class WriteDataStorageUpdate(
    val combination: CombinationConfiguration?,
    val transactionData: TransactionData,
    val processingData: ProcessingData
)
