/*
 * Activation outcome: the gift card's payment method id and a nullable balance.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import java.io.Serializable

data class ActivateGiftCardResult(
  val paymentMethodId: String,
  val balance: GiftCardBalance?
) : Serializable
