package com.app.paymentmethods

import com.sdk.databinding.PaymentMethodItemBinding
import com.sdk.databinding.SectionHeaderBinding

/**
 * A payment method row: its name, and its icon on the method's color.
 */
internal class PaymentMethodViewHolder(
    private val binding: PaymentMethodItemBinding
) : PaymentMethodListViewHolder(binding.root) {
    fun bind(item: PaymentMethodItem) {
        val context = itemView.context
        binding.headerName.text = item.assets.label(context)
        binding.imagePaymentMethod.setImageIcon(item.assets.icon(context))
        binding.containerImage.backgroundTintList = item.assets.color(context)
    }
}

/**
 * A section header row, showing the section's label.
 */
internal class SectionHeaderViewHolder(
    private val binding: SectionHeaderBinding
) : PaymentMethodListViewHolder(binding.root) {
    fun bind(item: PaymentMethodSectionHeaderItem) {
        binding.headerContent.text = item.text.resolve(itemView.context)
    }
}
