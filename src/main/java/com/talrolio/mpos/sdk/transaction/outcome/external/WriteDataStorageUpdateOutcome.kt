package com.talrolio.mpos.sdk.transaction.outcome.external

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.WriteDataStorageUpdate

/** The outcome that asks the SDK user for the card's data storage update. */
data class WriteDataStorageUpdateOutcome(val update: WriteDataStorageUpdate)
