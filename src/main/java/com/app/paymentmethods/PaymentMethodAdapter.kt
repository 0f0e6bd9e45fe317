/*
 * Shows a flat list of payment-method rows and section headers in a RecyclerView and reports taps
 * on rows as a payment method type. getItemViewType picks the view type from each item's class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item at that
 * position to the kind its holder expects, so these three must stay in step. Row holders send
 * clicks to dispatchItemClick, which drops header positions and positions that are no longer
 * valid.
 */
package com.app.paymentmethods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sdk.databinding.PaymentMethodItemBinding
import com.sdk.databinding.SectionHeaderBinding
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class PaymentMethodAdapter(
    private val items: List<PaymentMethodListItem>,
    private val onItemClick: (PaymentMethodType) -> Unit
) : RecyclerView.Adapter<PaymentMethodListViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentMethodListViewHolder {
        return when (viewType) {
            PAYMENT_METHOD_ITEM_VIEW_TYPE -> PaymentMethodViewHolder(
                PaymentMethodItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            ).apply {
                // The position is read when the click happens, not when the holder is created,
                // because a holder is reused for different positions as the list scrolls.
                itemView.setOnClickListener {
                    dispatchItemClick(bindingAdapterPosition)
                }
            }

            SECTION_HEADER_ITEM_VIEW_TYPE -> SectionHeaderViewHolder(
                SectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> throw IllegalStateException("Invalid view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so a new item type also needs its own view type here and a
        // branch in onCreateViewHolder.
        return when (items[position]) {
            is PaymentMethodItem -> PAYMENT_METHOD_ITEM_VIEW_TYPE
            is PaymentMethodSectionHeaderItem -> SECTION_HEADER_ITEM_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PaymentMethodListViewHolder, position: Int) {
        // The casts hold only while getItemViewType and onCreateViewHolder give this holder type
        // for this item; if they disagree, the cast throws ClassCastException.
        when (holder) {
            is PaymentMethodViewHolder -> holder.bind(items[position] as PaymentMethodItem)
            is SectionHeaderViewHolder -> holder.bind(items[position] as PaymentMethodSectionHeaderItem)
        }
    }

    fun dispatchItemClick(position: Int) {
        // bindingAdapterPosition is NO_POSITION while the holder is not tied to an item, and the
        // size check stops an index past the end of items.
        if (position == RecyclerView.NO_POSITION || position >= items.size) {
            return
        }

        // A header gives null from the safe cast and is ignored, so a tap on a section header at
        // position 0 does nothing.
        val paymentMethodItem = items[position] as? PaymentMethodItem ?: return
        onItemClick(paymentMethodItem.paymentMethodType())
    }

    internal companion object {
        /**
         * These values only need to be distinct, and each one must match a branch in
         * onCreateViewHolder.
         */
        private const val PAYMENT_METHOD_ITEM_VIEW_TYPE = 0
        private const val SECTION_HEADER_ITEM_VIEW_TYPE = 1
    }
}
