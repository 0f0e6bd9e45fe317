package com.talrolio.mpos.sdk.transaction

/** A transaction as the SDK user sees it in the callbacks of their [TransactionHandler]. */
interface Transaction
