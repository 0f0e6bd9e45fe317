/*
 * Holds a gift-card activation request made of an amount, a currency and a brand, and converts it
 * to and from protobuf bytes with Wire. Instances are immutable, so changes go through
 * newBuilder() and Builder.build(), through copy(), or through the companion build { } block.
 * ADAPTER does the wire work: encodedSize and both encode methods write a field only when it
 * differs from its proto3 default, and decode starts from those defaults, so an omitted field and
 * a default field read back the same. Tags it does not know, and brand numbers with no
 * GiftCardBrand constant, are kept in unknownFields and written back out on encode.
 */
package com.stripe.proto.api.sdk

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
 * Request for activating a gift card
 */
class ActivateGiftCardRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val amount: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val currency: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.api.sdk.GiftCardBrand#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val brand: GiftCardBrand = GiftCardBrand.GIFT_CARD_BRAND_INVALID,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ActivateGiftCardRequest, ActivateGiftCardRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries unknownFields into the builder, so a message rebuilt from it keeps the tags this class
   * does not read.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.amount = amount
    builder.currency = currency
    builder.brand = brand
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ActivateGiftCardRequest) return false
    // Two requests with the same three fields but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (amount != other.amount) return false
    if (currency != other.currency) return false
    if (brand != other.brand) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cached field where 0 means not yet computed, so a hash that really comes out
    // as 0 is recomputed on each call. Example: if the unknown fields hash to h, the result is
    // ((h*37 + amount hash)*37 + currency hash)*37 + brand hash.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + currency.hashCode()
      result = result * 37 + brand.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """amount=$amount"""
    // currency is passed through sanitize before it goes into the text, while amount and brand are
    // printed as they are.
    result += """currency=${sanitize(currency)}"""
    result += """brand=$brand"""
    return result.joinToString(prefix = "ActivateGiftCardRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, and unknownFields are carried over unless
   * replaced.
   */
  fun copy(
    amount: Long = this.amount,
    currency: String = this.currency,
    brand: GiftCardBrand = this.brand,
    unknownFields: ByteString = this.unknownFields,
  ): ActivateGiftCardRequest = ActivateGiftCardRequest(amount, currency, brand, unknownFields)

  class Builder : Message.Builder<ActivateGiftCardRequest, Builder>() {
    @JvmField
    var amount: Long = 0L

    @JvmField
    var currency: String = ""

    @JvmField
    var brand: GiftCardBrand = GiftCardBrand.GIFT_CARD_BRAND_INVALID

    fun amount(amount: Long) = apply { this.amount = amount }

    fun currency(currency: String) = apply { this.currency = currency }

    fun brand(brand: GiftCardBrand) = apply { this.brand = brand }

    // buildUnknownFields() turns whatever was collected through addUnknownFields into the
    // message's ByteString.
    override fun build(): ActivateGiftCardRequest = ActivateGiftCardRequest(
        amount = amount,
        currency = currency,
        brand = brand,
        unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ActivateGiftCardRequest> = object :
        ProtoAdapter<ActivateGiftCardRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ActivateGiftCardRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.ActivateGiftCardRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      // Must count exactly the bytes that encode writes: the unknown bytes plus each field not
      // equal to its default. For example, amount 0 adds nothing, while amount 500 adds the size
      // of its tag and varint.
      override fun encodedSize(value: ActivateGiftCardRequest): Int {
        var size = value.unknownFields.size
        if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.amount)
        if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
        if (value.brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID) size +=
            GiftCardBrand.ADAPTER.encodedSizeWithTag(3, value.brand)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ActivateGiftCardRequest) {
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
        if (value.brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID)
            GiftCardBrand.ADAPTER.encodeWithTag(writer, 3, value.brand)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so fields are written last to first, starting with
      // the unknown bytes. This leaves the output in the same order as the forward encode: tags 1,
      // 2, 3, then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: ActivateGiftCardRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.brand != GiftCardBrand.GIFT_CARD_BRAND_INVALID)
            GiftCardBrand.ADAPTER.encodeWithTag(writer, 3, value.brand)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
      }

      override fun decode(reader: ProtoReader): ActivateGiftCardRequest {
        var amount = 0L
        var currency = ""
        var brand = GiftCardBrand.GIFT_CARD_BRAND_INVALID
        // forEachTag reads each tag until the message ends and returns the unknown fields gathered
        // along the way. A tag that appears twice keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
 1 -> amount = ProtoAdapter.INT64.decode(reader)
            2 -> currency = ProtoAdapter.STRING.decode(reader)
            3 -> try {
              brand = GiftCardBrand.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return ActivateGiftCardRequest(
          amount = amount,
          currency = currency,
          brand = brand,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; amount, currency and brand stay as they were.
      override fun redact(value: ActivateGiftCardRequest): ActivateGiftCardRequest =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block on a fresh Builder, so any field the block does not set keeps its default.
     */
    fun build(body: Builder.() -> Unit): ActivateGiftCardRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
