package com.s.cr

import com.s.ct.ConfigFlagsData

/**
 * Pairs the country-code match result with a usage control that may be absent.
 */
data class AucData(
    /**
     * do country codes match?
     */
    val isCountryCodeMatch: Boolean,

    /**
     * see [ConfigFlagsData]
     */
    val applicationUsageControl: ConfigFlagsData?
)
