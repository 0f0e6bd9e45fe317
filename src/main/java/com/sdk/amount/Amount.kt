/*
 * Holds a monetary amount as a BigDecimal together with its currency. It can be built from a
 * double, from bytes decoded with the currency's fraction digits, or through the mask constructor
 * for Java callers. toBytes encodes through toBcd with size 6 and the given currency's fraction
 * digits. Equality uses BigDecimal.equals, so 1.0 and 1.00 differ.
 */
package com.sdk.amount

import com.sdk.bytes.ByteStrings
import com.s.ds.toBcd
import com.s.ds.toHex
import java.math.BigDecimal
import java.util.Currency

class Amount(
    val amount: BigDecimal,
    private val currency: Currency
) {
    /**
     * Double.toBigDecimal goes through the double's string form, so 0.1 stays 0.1.
     */
    constructor(
        amount: Double = 0.0,
        currency: Currency = defaultCurrency
    ) : this(amount.toBigDecimal(), currency)

    constructor(
        amount: ByteArray,
        currency: Currency
    ) : this(decodeAmount(amount, currency), currency)

    /**
     * The default-argument form as Java callers write it: mask bit 0 takes the default amount, bit 1
     * the default currency; the last argument is unused.
     */
    constructor(amount: Double, currency: Currency?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
        if (mask and 1 != 0) 0.0 else amount,
        if (mask and 2 != 0) defaultCurrency else currency!!
    )

    fun toBytes(currency: Currency): ByteArray {
        // The currency passed in may differ from the stored one, and only its fraction digits are
        // used.
        return amount.toBcd(6, currency.defaultFractionDigits)
    }

    /**
     * Encodes with the default currency, not this amount's currency.
     */
    override fun toString() = toBytes(defaultCurrency).toHex()

    fun isAmount(value: Double): Boolean {
        // Compares through a double, so precision beyond a double is lost.
        return amount.toDouble() == value
    }

     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Amount) return false
        return amount == other.amount && currency == other.currency
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    private companion object {
        private val defaultCurrency = Currency.getInstance("")

        private fun decodeAmount(
            amount: ByteArray?,
            currency: Currency
        ): Double {
            // Null bytes decode as 0.0.
            return amount?.let {
                val fractionDigits = currency.defaultFractionDigits
                ByteStrings.toDouble(it, fractionDigits)
            } ?: 0.0
        }
    }
}
