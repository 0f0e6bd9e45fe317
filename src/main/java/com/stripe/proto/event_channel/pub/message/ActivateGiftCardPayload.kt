/*
 * Holds an amount, a currency string and a GiftCardBrand as an immutable proto3 message, and its
 * companion ProtoAdapter converts it to and from bytes. Values can be set through the constructor,
 * copy, the Builder or the companion build block, and newBuilder copies everything back into a
 * Builder. Any field equal to its default (0, the empty string, GIFT_CARD_BRAND_INVALID) is
 * skipped on the wire, so a decoder cannot tell a default from an absent field. Tag 3 is not
 * declared here, so it ends up in unknownFields like any other unrecognised tag, and encoding
 * writes those bytes back out.
 */
package com.stripe.proto.event_channel.pub.message

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * No unit or scale is applied to amount here; the sender's number passes through unchanged.
 */
class ActivateGiftCardPayload(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val amount: Long = 0L,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val currency: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.stripe.proto.event_channel.pub.message.GiftCardBrand#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftCardBrand",
        schemaIndex = 2
    )
    val gift_card_brand: GiftCardBrand = GiftCardBrand.GIFT_CARD_BRAND_INVALID,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ActivateGiftCardPayload, ActivateGiftCardPayload.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.amount = amount
        builder.currency = currency
        builder.gift_card_brand = gift_card_brand
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * unknownFields is compared first, so two payloads can be unequal even when all three known
     * fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ActivateGiftCardPayload) return false
        if (unknownFields != other.unknownFields) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (gift_card_brand != other.gift_card_brand) return false
        return true
    }

    /**
     * Cached in the base message's hashCode field, where 0 means not yet computed. Each field is
     * folded in with a multiply by 37, in declaration order.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + amount.hashCode()
            result = result * 37 + currency.hashCode()
            result = result * 37 + gift_card_brand.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """amount=$amount"""
        // The currency string goes through Wire's sanitize before it is joined, while amount and
        // brand are printed as they are.
        result += """currency=${sanitize(currency)}"""
        result += """gift_card_brand=$gift_card_brand"""
        return result.joinToString(prefix = "ActivateGiftCardPayload{", separator = ", ", postfix = "}")
    }

    fun copy(
        amount: Long = this.amount,
        currency: String = this.currency,
        gift_card_brand: GiftCardBrand = this.gift_card_brand,
        unknownFields: ByteString = this.unknownFields
    ): ActivateGiftCardPayload = ActivateGiftCardPayload(amount, currency, gift_card_brand, unknownFields)

    /**
     * Each setter returns the Builder so calls chain. build passes the current values, along with
     * the unknown bytes gathered by addUnknownFields, to the constructor.
     */
    class Builder : Message.Builder<ActivateGiftCardPayload, Builder>() {
        @JvmField
        var amount: Long = 0L

        @JvmField
        var currency: String = ""

        @JvmField
        var gift_card_brand: GiftCardBrand = GiftCardBrand.GIFT_CARD_BRAND_INVALID

        fun amount(amount: Long) = apply {
            this.amount = amount
        }

        fun currency(currency: String) = apply {
            this.currency = currency
        }

        fun gift_card_brand(gift_card_brand: GiftCardBrand) = apply {
            this.gift_card_brand = gift_card_brand
        }

        override fun build(): ActivateGiftCardPayload = ActivateGiftCardPayload(amount, currency, gift_card_brand, buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ActivateGiftCardPayload> = object : ProtoAdapter<ActivateGiftCardPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            ActivateGiftCardPayload::class, 
            "type.googleapis.com/com.stripe.event_channel.pub.message.ActivateGiftCardPayload", 
            Syntax.PROTO_3, 
            null, 
            "uppsala/src/main/proto/com/stripe/event_channel/pub/message/commands.proto"
        ) {
            // Worked size: amount 1, currency "USD" and brand SVS give 2 + 5 + 2 = 9 bytes. That
            // is a key plus a one-byte varint, then a key plus a length plus three bytes, then a
            // key plus a one-byte varint. A negative amount takes a ten-byte varint, since INT64
            // does not zigzag.
            override fun encodedSize(value: ActivateGiftCardPayload): Int {
                var size = value.unknownFields.size
                if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.amount)
                if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
                if (value.gift_card_brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID) size += GiftCardBrand.ADAPTER.encodedSizeWithTag(4, value.gift_card_brand)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ActivateGiftCardPayload) {
                if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
                if (value.gift_card_brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID) GiftCardBrand.ADAPTER.encodeWithTag(writer, 4, value.gift_card_brand)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front, so unknown bytes come first and tags follow in descending
            // order, giving the same final layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ActivateGiftCardPayload) {
                writer.writeBytes(value.unknownFields)
                if (value.gift_card_brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID) {
                    GiftCardBrand.ADAPTER.encodeWithTag(writer, 4, value.gift_card_brand)
                }
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
                if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
            }

            override fun decode(reader: ProtoReader): ActivateGiftCardPayload {
                var amount = 0L
                var currency = ""
                var gift_card_brand = GiftCardBrand.GIFT_CARD_BRAND_INVALID
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> amount = ProtoAdapter.INT64.decode(reader)
                        2 -> currency = ProtoAdapter.STRING.decode(reader)
                        // A brand number with no matching constant throws. The catch keeps the raw
                        // number as a varint unknown field so that re-encoding preserves it, and
                        // gift_card_brand keeps its current value, which is
                        // GIFT_CARD_BRAND_INVALID unless an earlier tag 4 set it.
                        4 -> try {
                            gift_card_brand = GiftCardBrand.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ActivateGiftCardPayload(
                    amount = amount,
                    currency = currency,
                    gift_card_brand = gift_card_brand,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; amount, currency and brand are all kept.
            override fun redact(value: ActivateGiftCardPayload): ActivateGiftCardPayload = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Example: build { amount = 500; currency = "usd" } leaves the brand at
         * GIFT_CARD_BRAND_INVALID, so the brand is not encoded.
         */
        fun build(block: Builder.() -> Unit): ActivateGiftCardPayload = Builder().apply(block).build()
    }
}
