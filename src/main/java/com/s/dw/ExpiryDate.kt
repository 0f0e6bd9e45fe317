/*
 * Turns BCD expiry bytes into a java.util.Date that is computed lazily and cached. clear() resets
 * that Date and then wipes the bytes.
 */
package com.s.dw

import com.sdk.data.ByteArrayData
import com.s.dr.TlvParser
import com.s.ds.hexStringToBytes
import com.s.ds.toHexString
import com.s.ds.LazyFactory
import java.util.Calendar
import java.util.Date

// Bytes hold BCD year, month and an optional day.
class ExpiryDate(
    internal val bytes: ByteArray?,
) : ByteArrayData {
    private var yearIndex: Int =
        0
    private val monthIndex: Int = 1
    private val dayIndex: Int =
        2
    private val baseYear: Int = 2000
    private val fullLength: Int = 3
    private val shortLength: Int = 2
    private val monthOffset: Int = 1

    // Without a day byte the date falls on the last day of the month.
    private val date: Lazy<Date?> =
        LazyFactory.createLazy {
            when (bytes?.size) {
                fullLength -> toCalendar().apply { set(Calendar.DAY_OF_MONTH, bytes!![dayIndex].toHexString().toInt()) }
                shortLength -> toCalendar().apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
                else -> null
            }?.time
        }

    /**
     * Packs two-digit values as BCD: year 25 and month 3 format to "2503" and become bytes 0x25
     * 0x03.
     */
    constructor(
        year: Int,
        month: Int,
    ) : this(
        String.format("%02d%02d", year, month).hexStringToBytes(),
    )

    /**
     * Each byte's hex digits are read as a decimal number, so 0x25 0x12 gives year 2025 and
     * Calendar.MONTH 11 (December). The day is set to 1 first so a month change cannot roll over
     * from a day such as 31. The hour and minute come from the current time. bytes must be
     * non-null with at least two entries.
     */
    internal fun toCalendar(): Calendar =
        Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, this@ExpiryDate.baseYear + this@ExpiryDate.bytes!![this@ExpiryDate.yearIndex].toHexString().toInt())
            set(Calendar.MONTH, this@ExpiryDate.bytes!![this@ExpiryDate.monthIndex].toHexString().toInt() - this@ExpiryDate.monthOffset)
        }

    /**
     * A copy is handed out, so callers cannot change or wipe the stored bytes; null bytes give an
     * empty array.
     */
    override fun toByteArray(): ByteArray = bytes?.copyOf() ?: ByteArray(0)

    /**
     * The date is read before the wipe, which computes it if it is not yet cached. Afterwards
     * expiryDate() returns that same Date set to the epoch.
     */
    override fun clear() {
        expiryDate()?.time = 0
        bytes?.let { TlvParser.wipe(it) }
    }

    fun expiryDate(): Date? = date.value
}
