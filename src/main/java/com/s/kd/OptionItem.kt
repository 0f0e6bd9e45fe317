/*
 * Parcelable contract for selectable entries that expose a TextLabel; IndexedOption pairs a label
 * with an index.
 */
package com.s.kd

import android.os.Parcelable
import com.app.common.TextLabel
import kotlinx.parcelize.Parcelize

internal interface OptionItem : Parcelable {

  fun label(): TextLabel

  @Parcelize
  data class IndexedOption(
    private val label: TextLabel,
    val index: Int,
  ) : OptionItem {

    override fun label(): TextLabel = label

    override fun toString() = "Application(label=$label, index=$index)"
  }
}
