/*
 * A Wire protobuf message with three fields: an optional wrapped string `charge` (tag 1), a
 * repeated string `expand` (tag 2) and an int64 `amount` (tag 3). Instances are immutable.
 * Builder, `copy` and `newBuilder` are the ways to derive changed instances. The companion
 * `ADAPTER` converts between instances and protobuf bytes, and also produces redacted copies.
 * Bytes for unrecognised tags are kept in `unknownFields`, so they survive a decode-then-encode
 * round trip.
 */
package com.stripe.proto.api.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class CreateTerminalRefundRequest(
  charge: String? = null,
  expand: List<String> = emptyList(),
  amount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateTerminalRefundRequest, CreateTerminalRefundRequest.Builder>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    schemaIndex = 0,
  )
  /**
   * The STRING_VALUE adapter writes `charge` as a wrapper message, so null (absent) stays distinct
   * from an empty string.
   */
  val charge: String? = charge

  /**
   * Being REPEATED, each element is written as its own tag-2 entry, so an empty list writes
   * nothing.
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  val expand: List<String> = immutableCopyOf("expand", expand)

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  /**
   * Under OMIT_IDENTITY, zero is not written, so a zero amount and a missing amount both decode to
   * 0L.
   */
  val amount: Long = amount

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.charge = charge
    builder.expand = expand
    builder.amount = amount
    // Carrying the unknown fields over lets `build()` on this builder reproduce them.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateTerminalRefundRequest) return false
    // Unknown bytes take part in equality, so two messages whose known fields match can still be
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (charge != other.charge) return false
    if (expand != other.expand) return false
    if (amount != other.amount) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited `hashCode` field caches the result, with 0 meaning "not yet computed". A
    // message whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (charge?.hashCode() ?: 0)
      result = result * 37 + expand.hashCode()
      result = result * 37 + amount.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (charge != null) result += """charge=${charge}"""
    if (expand.isNotEmpty()) result += """expand=${expand}"""
    // `amount` is always printed, even when 0, while `charge` and `expand` are printed only when
    // set.
    result += """amount=${amount}"""
    return result.joinToString(prefix = "CreateTerminalRefundRequest{", separator = ", ", postfix
        = "}")
  }

  fun copy(
    charge: String? = this.charge,
    expand: List<String> = this.expand,
    amount: Long = this.amount,
    unknownFields: ByteString = this.unknownFields,
  ): CreateTerminalRefundRequest = CreateTerminalRefundRequest(charge, expand, amount, unknownFields)

  class Builder : Message.Builder<CreateTerminalRefundRequest, Builder>() {
    @JvmField
    var charge: String? = null

    @JvmField
    var expand: List<String> = emptyList()

    @JvmField
    var amount: Long = 0

    fun charge(charge: String?): Builder {
      this.charge = charge
      return this
    }

    fun expand(expand: List<String>): Builder {
      // Null elements are rejected here, but assigning the `@JvmField` directly skips this check.
      checkElementsNotNull(expand)
      this.expand = expand
      return this
    }

    fun amount(amount: Long): Builder {
      this.amount = amount
      return this
    }

    override fun build(): CreateTerminalRefundRequest = CreateTerminalRefundRequest(
      charge = charge,
      expand = expand,
      amount = amount,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateTerminalRefundRequest> = object :
        ProtoAdapter<CreateTerminalRefundRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateTerminalRefundRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.rest.CreateTerminalRefundRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/mainland_requests.proto"
    ) {
      // Must give exactly the byte count `encode` writes, so it uses the same null and zero
      // conditions.
      override fun encodedSize(value: CreateTerminalRefundRequest): Int {
        var size = value.unknownFields.size
        if (value.charge != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1,
            value.charge)
        // An empty list adds 0 bytes.
        size += ProtoAdapter.STRING_VALUE.asRepeated().encodedSizeWithTag(2, value.expand)
        if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.amount)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateTerminalRefundRequest) {
        if (value.charge != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.charge)
        ProtoAdapter.STRING_VALUE.asRepeated().encodeWithTag(writer, 2, value.expand)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end backwards, so fields are written in reverse. The
      // resulting bytes read as charge, expand, amount, then unknown fields, matching the forward
      // `encode`.
      override fun encode(writer: ReverseProtoWriter, value: CreateTerminalRefundRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount)
        ProtoAdapter.STRING_VALUE.asRepeated().encodeWithTag(writer, 2, value.expand)
        if (value.charge != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.charge)
      }

      @Suppress("UNCHECKED_CAST")
      override fun decode(reader: ProtoReader): CreateTerminalRefundRequest {
        var charge: String? = null
        // The list is nullable because STRING_VALUE decodes to `String?`, and it is cast unchecked
        // on return.
        val expand = mutableListOf<String?>()
        var amount: Long = 0
        // `forEachTag` returns the bytes collected by `readUnknownField` for any tag other than
        // 1–3.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value wins.
            1 -> charge = ProtoAdapter.STRING_VALUE.decode(reader)
            // Each tag-2 entry appends, so element order follows the wire order.
            2 -> expand.add(ProtoAdapter.STRING_VALUE.decode(reader))
            3 -> amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateTerminalRefundRequest(
          charge = charge,
          expand = expand as List<String>,
          amount = amount,
          unknownFields = unknownFields
        )
      }

      @Suppress("UNCHECKED_CAST")
      override fun redact(value: CreateTerminalRefundRequest): CreateTerminalRefundRequest = value.copy(
        charge = value.charge?.let(ProtoAdapter.STRING_VALUE::redact),
        expand = value.expand.redactElements(ProtoAdapter.STRING_VALUE) as List<String>,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin DSL form, for example `build { amount = 500L }` yields a message with only `amount`
     * set.
     */
    fun build(body: Builder.() -> Unit): CreateTerminalRefundRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
