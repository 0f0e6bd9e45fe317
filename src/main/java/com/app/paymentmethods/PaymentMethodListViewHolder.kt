/*
 * Sealed base type shared by the payment list's row and header holders.
 */
package com.app.paymentmethods

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal sealed class PaymentMethodListViewHolder(view: View) : RecyclerView.ViewHolder(view)
