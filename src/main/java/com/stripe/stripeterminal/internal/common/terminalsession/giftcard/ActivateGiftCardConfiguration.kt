/*
 * Holds an optional amount with its currency and a required gift card brand. Instances can only be
 * made through the Builder, whose setters return the builder for chaining and whose build method
 * checks both rules before creating the object.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.giftcards.GiftCardBrand
import java.io.Serializable

data class ActivateGiftCardConfiguration private constructor(
  val amount: Long?,
  val currency: String?,
  val brand: GiftCardBrand
) : Serializable {
  class Builder {
    var amount: Long? = null
      private set

    var currency: String? = null
      private set

    var brand: GiftCardBrand? = null
      private set

    fun setAmount(amount: Long?) = apply { this.amount = amount }

    fun setCurrency(currency: String?) = apply { this.currency = currency }

    fun setBrand(brand: GiftCardBrand) = apply { this.brand = brand }

    /**
     * Throws IllegalArgumentException if exactly one of amount and currency is set, for example
     * amount 500 with a null currency, or if setBrand was never called.
     */
    fun build(): ActivateGiftCardConfiguration {
      require((amount == null) == (currency == null)) {
        "Amount and currency must either both be set or both be null."
      }
      return ActivateGiftCardConfiguration(
        amount = amount,
        currency = currency,
        brand = requireNotNull(brand) { "Gift card brand is required." }
      )
    }
  }
}
