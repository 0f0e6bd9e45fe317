/*
 * Parcelable TextLabel subtypes: a fixed header string, and two strings formatted with an amount
 * or a selection argument.
 */
package com.s.kd

import com.app.common.TextLabel
import com.stripe.cots.R
import kotlinx.parcelize.Parcelize

internal class OptionTypes {

  @Parcelize
  data object Header : TextLabel(
    R.string.message_choose_an_option,
  )

  @Parcelize
  data class CardAmount(
    val amount: String,
  ) : TextLabel(
    R.string.card_amount,
    amount,
  )

  @Parcelize
  data class SelectionOption(
    val selection: String,
  ) : TextLabel(
    R.string.selection_option,
    selection,
  )
}
