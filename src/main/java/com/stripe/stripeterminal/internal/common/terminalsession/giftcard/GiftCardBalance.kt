/*
 * A gift card's available amount, with an asOf value and a livemode flag.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.currency.Amount
import java.io.Serializable

data class GiftCardBalance(
  val available: Amount,
  val asOf: Long,
  val livemode: Boolean
) : Serializable
