package com.sdk.restrictions

import com.s.ct.ConfigFlagsData as ApplicationUsageControl
import com.talrolio.mpos.sdk.transaction.TransactionType

/**
 * Data for the processing restrictions.
 * @property applicationUsageControl application usage control
 * @property issuerCountryCode issuer country code
 * @property terminalCountryCode terminal country code
 * @property transactionType transaction type
 * @property cardApplicationVersionNumber card application version number if available
 * @property terminalApplicationVersionNumber terminal application version number if available
 */
data class ProcessingRestrictionsData(
    val applicationUsageControl: ApplicationUsageControl?,
    val issuerCountryCode: ByteArray?,
    val terminalCountryCode: String?,
    val transactionType: TransactionType?,
    val cardApplicationVersionNumber: String?,
    val terminalApplicationVersionNumber: String?
)
