/*
 * Wraps the reader configuration, and toString delegates to the shared formatter instead of the
 * data-class default.
 */
package com.talrolio.mpos.sdk.config

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.sdk.util.ObjectFormatter as ToStringFormatter

data class MPosConfiguration(
    val readerConfiguration: ReaderConfiguration
) {
    override fun toString(): String = ToStringFormatter.format(this)
}
