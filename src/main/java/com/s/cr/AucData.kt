package com.s.cr

import com.sdk.restrictions.ApplicationUsageControl

/**
 * Pairs the country-code match result with a usage control that may be absent.
 */
data class AucData(
    /**
     * do country codes match?
     */
    val isCountryCodeMatch: Boolean,

    /**
     * see [ApplicationUsageControl]
     */
    val applicationUsageControl: ApplicationUsageControl?
)
