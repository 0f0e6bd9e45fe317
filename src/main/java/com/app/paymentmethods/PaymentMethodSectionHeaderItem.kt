/*
 * A list entry that holds a section label. It is parcelled by writing only that label and reading
 * it back through the label's own CREATOR.
 */
package com.app.paymentmethods

import android.os.Parcel
import android.os.Parcelable
import com.zalratec.messages.Messages as Labels

internal data class PaymentMethodSectionHeaderItem(
    val text: Labels.PaymentMethodSectionLabel
) : Parcelable, PaymentMethodListItem {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    private class SectionHeaderCreator : Parcelable.Creator<PaymentMethodSectionHeaderItem> {
        /**
         * Only the label is read, because only the label is written. Any new field must be written
         * and read in the same order.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethodSectionHeaderItem {
            return PaymentMethodSectionHeaderItem(
                Labels.PaymentMethodSectionLabel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodSectionHeaderItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android looks up this public static CREATOR to rebuild the item from a Parcel.
     */
    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodSectionHeaderItem> = SectionHeaderCreator()
    }
}
