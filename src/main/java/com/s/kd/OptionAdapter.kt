/*
 * Shows OptionItem entries as buttons in a RecyclerView and reports taps. submitList diffs the new
 * list against the current one, swaps it in and dispatches the changes. Each holder's click goes
 * through dispatchItemClick to a single listener, which does nothing until one is set.
 */
package com.s.kd

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.common.ListDiffCallback
import com.sdk.databinding.SelectionItemBinding

internal class OptionAdapter : RecyclerView.Adapter<OptionAdapter.ItemViewHolder>() {

  private var items = listOf<OptionItem>()

  private var itemClickListener: ((OptionItem) -> Unit) = {}

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ) = ItemViewHolder(
    binding = SelectionItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false,
    ),
  ).also { holder ->
    holder.binding.itemButton.setOnClickListener {
      // The position is read at click time, not bind time, because later inserts or removals shift
      // it; NO_POSITION means the holder can't be matched to an item.
      val position = holder.bindingAdapterPosition
      if (position != RecyclerView.NO_POSITION) {
        dispatchItemClick(position)
      }
    }
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(
    holder: ItemViewHolder,
    position: Int,
  ) {
    holder.bind(
      item = items[position],
      position = position,
    )
  }

  fun setOnItemClickListener(
    listener: ((OptionItem) -> Unit),
  ) {
    itemClickListener = listener
  }

  fun submitList(newList: List<OptionItem>) {
    DiffUtil.calculateDiff(
      ListDiffCallback(
        oldList = items,
        newList = newList,
      ),
      true,
    ).also { diffResult ->
      items = newList
      // items is replaced before dispatching so that any rebind triggered by the updates reads the
      // new list.
      diffResult.dispatchUpdatesTo(this)
    }
  }

  fun dispatchItemClick(position: Int) {
    itemClickListener(items[position])
  }

  class ItemViewHolder(
    val binding: SelectionItemBinding,
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
      item: OptionItem,
      position: Int,
    ) {
      binding.itemButton.text = item.label().resolve(itemView.context)
      binding.itemButton.contentDescription = "item_button$position"
    }
  }
}
