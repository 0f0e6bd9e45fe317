/*
 * Maps the wire integers 0 and 1 to the two brand constants, and its EnumAdapter converts them
 * while messages are encoded and decoded.
 */
package com.stripe.proto.event_channel.pub.message

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class GiftCardBrand(
    override val value: Int
) : WireEnum {
    GIFT_CARD_BRAND_INVALID(0),

    SVS(1);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GiftCardBrand> = object : EnumAdapter<GiftCardBrand>(
            GiftCardBrand::class,
            Syntax.PROTO_3,
            GIFT_CARD_BRAND_INVALID
        ) {
            override fun fromValue(value: Int): GiftCardBrand? = GiftCardBrand.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): GiftCardBrand? = when (value) {
            0 -> GIFT_CARD_BRAND_INVALID
            1 -> SVS
            else -> null
        }
    }
}
