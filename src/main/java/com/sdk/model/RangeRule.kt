/*
 * Pairs a labelled integer range with a predicate; a value is accepted only when it lies in the
 * range and the predicate also holds.
 */
package com.sdk.model

import com.sdk.util.ObjectFormatter
import kotlin.ranges.IntRange

class RangeRule(
    val label: String,
    val range: IntRange,
    val description: String,
    private val predicate: (Int) -> Boolean
) {

    fun accepts(i: Int) = i in range && predicate(i)
    constructor(label: String, range: IntRange, description: String) :
            this(label, range, description, { true })
    override fun toString(): String = ObjectFormatter.format(this)
}
