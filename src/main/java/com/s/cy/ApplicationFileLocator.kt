/*
 * Collects the record responses for one read-record parameter; iteration yields them in insertion
 * order, and clear() clears each response before emptying the list.
 */
package com.s.cy

import com.gardatia.readrecord.ReadRecordResponse as RecordResponse
import com.galvevik.records.ReadRecordParameter
import com.sdk.common.Clearable

internal data class ApplicationFileLocator(val readRecordParameter: ReadRecordParameter) : Clearable, Iterable<RecordResponse> {

    val items: MutableList<RecordResponse> = mutableListOf()

    override fun iterator(): Iterator<RecordResponse> = items.iterator()

    override fun clear() {
        items.forEach { it.clear() }
        items.clear()
    }
}
