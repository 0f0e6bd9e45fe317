/*
 * Tells DiffUtil how two lists of possibly null items differ by comparing the items at each pair
 * of positions with equals.
 */
package com.app.common

import androidx.recyclerview.widget.DiffUtil

internal class ListDiffCallback<T>(
  private val oldList: List<T?>,
  private val newList: List<T?>,
) : DiffUtil.Callback() {

  override fun getOldListSize() = oldList.size

  override fun getNewListSize() = newList.size

  override fun areItemsTheSame(
    oldItemPosition: Int,
    newItemPosition: Int,
  ) = oldList[oldItemPosition] == newList[newItemPosition]

  /**
   * Content equality reuses item equality, so a matching pair is never reported as changed.
   */
  override fun areContentsTheSame(
    oldItemPosition: Int,
    newItemPosition: Int,
  ) = areItemsTheSame(oldItemPosition, newItemPosition)
}
