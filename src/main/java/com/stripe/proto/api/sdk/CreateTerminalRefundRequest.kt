/*
 * Holds a refund request as a proto3 message with a charge string, an amount and a millisecond
 * timeout, together with a mutable Builder and a Wire ProtoAdapter that converts it to and from
 * bytes. A field equal to its default ("" or 0L) is never written. A field that is absent on
 * decode takes that default, so a field set to its default cannot be told apart from one never
 * set. Tags other than 1 to 3 are kept as raw bytes and written after the known fields. Equality
 * and the cached hash cover all three fields plus those bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Tags 1 to 3 fix the wire numbers. OMIT_IDENTITY is what lets the adapter skip default values,
 * and timeout_ms appears in JSON as timeoutMs.
 */
class CreateTerminalRefundRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val charge: kotlin.String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val amount: kotlin.Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "timeoutMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val timeout_ms: kotlin.Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateTerminalRefundRequest, CreateTerminalRefundRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Copying every field plus the unknown bytes means build() on the result gives a message equal
   * to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.charge = charge
    builder.amount = amount
    builder.timeout_ms = timeout_ms
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateTerminalRefundRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (charge != other.charge) return false
    if (amount != other.amount) return false
    if (timeout_ms != other.timeout_ms) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning "not yet computed". A message whose real
   * hash is 0 is therefore recomputed on every call. Each field folds in by multiplying the
   * running value by 37 before adding its own hash, so field order matters.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + charge.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + timeout_ms.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The charge passes through sanitize, while the two numbers are printed as they are.
    result += """charge=${sanitize(charge)}"""
    result += """amount=$amount"""
    result += """timeout_ms=$timeout_ms"""
    return result.joinToString(prefix = "CreateTerminalRefundRequest{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    charge: kotlin.String = this.charge,
    amount: kotlin.Long = this.amount,
    timeout_ms: kotlin.Long = this.timeout_ms,
    unknownFields: ByteString = this.unknownFields,
  ): CreateTerminalRefundRequest = CreateTerminalRefundRequest(
    charge, 
    amount, 
    timeout_ms, 
    unknownFields
  )

  class Builder : Message.Builder<CreateTerminalRefundRequest, Builder>() {
    @JvmField
    var charge: kotlin.String = ""

    @JvmField
    var amount: kotlin.Long = 0L

    @JvmField
    var timeout_ms: kotlin.Long = 0L

    fun charge(charge: kotlin.String): Builder {
      this.charge = charge
      return this
    }

    fun amount(amount: kotlin.Long): Builder {
      this.amount = amount
      return this
    }

    fun timeout_ms(timeout_ms: kotlin.Long): Builder {
      this.timeout_ms = timeout_ms
      return this
    }

    // Any field never set keeps the default that the Builder declares, so an empty Builder yields
    // a message equal to the default one.
    override fun build(): CreateTerminalRefundRequest = CreateTerminalRefundRequest(
      charge = charge, 
      amount = amount, 
      timeout_ms = timeout_ms, 
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateTerminalRefundRequest> = object :
        ProtoAdapter<CreateTerminalRefundRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateTerminalRefundRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.CreateTerminalRefundRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      override fun encodedSize(`value`: CreateTerminalRefundRequest): Int {
        var size = value.unknownFields.size
        // Only non-default fields count. For example, amount 500 alone costs one tag byte plus a
        // two-byte varint, so 3, while a default message with no unknown bytes sizes to 0.
        if (value.charge != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.charge)
        if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.amount)
        if (value.timeout_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timeout_ms)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CreateTerminalRefundRequest) {
        // Known fields go out in ascending tag order, with the preserved unknown bytes appended
        // last.
        if (value.charge != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.charge)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount)
        if (value.timeout_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timeout_ms)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CreateTerminalRefundRequest) {
        // The reverse writer fills its buffer from the end, so writing the unknown bytes first and
        // the tags from 3 down to 1 gives the same layout as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.timeout_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timeout_ms)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount)
        if (value.charge != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.charge)
      }

      override fun decode(reader: ProtoReader): CreateTerminalRefundRequest {
        var charge: kotlin.String = ""
        var amount: kotlin.Long = 0L
        var timeout_ms: kotlin.Long = 0L
        // The locals start at the defaults, so missing tags decode as "" or 0L. If a tag repeats,
        // the later value overwrites the earlier one. Other tags go through readUnknownField into
        // the returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> charge = ProtoAdapter.STRING.decode(reader)
            2 -> amount = ProtoAdapter.INT64.decode(reader)
            3 -> timeout_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateTerminalRefundRequest(
          charge = charge,
          amount = amount,
          timeout_ms = timeout_ms,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, and charge, amount and timeout_ms are carried over
      // unchanged.
      override fun redact(`value`: CreateTerminalRefundRequest): CreateTerminalRefundRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The lambda sets fields on a fresh Builder, and build() then turns them into an immutable
     * message.
     */
    inline fun build(body: Builder.() -> kotlin.Unit): CreateTerminalRefundRequest {
        val builder = Builder()
        builder.body()
        return builder.build()
    }
  }
}
