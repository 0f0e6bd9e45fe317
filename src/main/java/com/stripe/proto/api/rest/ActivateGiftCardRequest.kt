/*
 * Defines an immutable proto3 request message with an optional id and an optional nested Balance
 * of amount and currency, plus Wire serialization for both. Changes go through newBuilder or copy;
 * the Builder classes rebuild messages and carry unknown fields along. Each companion ADAPTER
 * sizes, encodes, decodes and redacts its own type, and the outer adapter hands the balance field
 * to Balance.ADAPTER. Scalars use wrapper adapters, so null means absent on the wire, while a
 * present zero or empty string is still written as a field.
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
import okio.ByteString

/**
 * unknownFields keeps the raw bytes of tags this type does not recognize, so they survive a decode
 * followed by a re-encode.
 */
class ActivateGiftCardRequest(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      schemaIndex = 0
  )
  @JvmField
  val id: kotlin.String? = null,
  @field:WireField(
      tag = 2,
      adapter =
          "com.stripe.proto.api.rest.ActivateGiftCardRequest${'$'}Balance#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
  )
  @JvmField
  val balance: ActivateGiftCardRequest.Balance? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ActivateGiftCardRequest,
    ActivateGiftCardRequest.Builder>(ADAPTER, unknownFields) {

  /**
   * Copies every field and the unknown fields, so calling build() on the result with no changes
   * gives an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.balance = balance
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ActivateGiftCardRequest) return false
    // Unknown bytes take part in equality, so two messages with the same id and balance but
    // different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (balance != other.balance) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is memoized in Message's hashCode field, which is safe only because every field is
    // immutable; 0 means not yet computed, so a message whose real hash is 0 recomputes it on each
    // call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (id?.hashCode() ?: 0)
      result = result * 37 + (balance?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out, so a message with id "a" and no balance prints as
   * ActivateGiftCardRequest{id=a}; values are printed as they are, with no redaction.
   */
  override fun toString(): String {
    val result = mutableListOf<kotlin.String>()
    if (id != null) result += """id=$id"""
    if (balance != null) result += """balance=$balance"""
    return result.joinToString(prefix = "ActivateGiftCardRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    id: kotlin.String? = this.id,
    balance: ActivateGiftCardRequest.Balance? = this.balance,
    unknownFields: ByteString = this.unknownFields
  ): ActivateGiftCardRequest = ActivateGiftCardRequest(id, balance, unknownFields)

  /**
   * Nested message holding an amount and a currency, encoded under tag 2 of the outer message and
   * also usable on its own through its ADAPTER.
   */
  class Balance(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
        schemaIndex = 0
    )
    @JvmField
    val amount: kotlin.Long? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        schemaIndex = 1
    )
    @JvmField
    val currency: kotlin.String? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<ActivateGiftCardRequest.Balance,
      ActivateGiftCardRequest.Balance.Builder>(ADAPTER, unknownFields) {

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.amount = amount
      builder.currency = currency
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Balance) return false
      if (unknownFields != other.unknownFields) return false
      if (amount != other.amount) return false
      if (currency != other.currency) return false
      return true
    }

    // Same memoized scheme as the outer hashCode: unknown fields first, then amount and currency
    // folded in with multiplier 37, with null contributing 0.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (amount?.hashCode() ?: 0)
        result = result * 37 + (currency?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<kotlin.String>()
      if (amount != null) result += """amount=$amount"""
      if (currency != null) result += """currency=$currency"""
      return result.joinToString(prefix = "Balance{", separator = ", ", postfix = "}")
    }

    fun copy(
      amount: kotlin.Long? = this.amount,
      currency: kotlin.String? = this.currency,
      unknownFields: ByteString = this.unknownFields
    ): ActivateGiftCardRequest.Balance = Balance(amount, currency, unknownFields)

    // Mutable staging area; the setters return the builder so calls can chain, and nothing is
    // checked until build().
    class Builder :
        Message.Builder<ActivateGiftCardRequest.Balance, ActivateGiftCardRequest.Balance.Builder>() {
      @JvmField
      var amount: kotlin.Long? = null

      @JvmField
      var currency: kotlin.String? = null

      fun amount(amount: kotlin.Long?): Builder = apply {
        this.amount = amount
      }

      fun currency(currency: kotlin.String?): Builder = apply {
        this.currency = currency
      }

      // buildUnknownFields gathers any unknown fields added to this builder, for example the ones
      // newBuilder carried over.
      override fun build(): ActivateGiftCardRequest.Balance = ActivateGiftCardRequest.Balance(amount,
          currency, buildUnknownFields())}

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ActivateGiftCardRequest.Balance> = object :
          ProtoAdapter<ActivateGiftCardRequest.Balance>(
        FieldEncoding.LENGTH_DELIMITED, 
        ActivateGiftCardRequest.Balance::class, 
        "type.googleapis.com/com.stripe.proto.api.rest.ActivateGiftCardRequest.Balance", 
        Syntax.PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/mainland_requests.proto"
      ) {
        // Null fields add nothing. With amount 5, no currency and no unknown fields: 1 byte of
        // tag, 1 byte of length and 2 bytes of inner wrapper (tag plus varint 5), so 4 bytes.
        override fun encodedSize(value: ActivateGiftCardRequest.Balance): kotlin.Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(1, value.amount)
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.currency)
          return size
        }

        override fun encode(writer: ProtoWriter, value: ActivateGiftCardRequest.Balance) {
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, value.amount)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.currency)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end, so fields go in descending tag order
        // and unknown fields first; the output bytes still read tag 1, tag 2, then the unknown
        // fields.
        override fun encode(writer: ReverseProtoWriter, value: ActivateGiftCardRequest.Balance) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.currency)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, value.amount)
        }

        override fun decode(reader: ProtoReader): ActivateGiftCardRequest.Balance {
          var amount: kotlin.Long? = null
          var currency: kotlin.String? = null
          // A tag that appears more than once keeps its last value; any other tag goes to
          // readUnknownField, and forEachTag returns those bytes.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> amount = ProtoAdapter.INT64_VALUE.decode(reader)
              2 -> currency = ProtoAdapter.STRING_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ActivateGiftCardRequest.Balance(
            amount = amount,
            currency = currency,
            unknownFields = unknownFields
          )
        }

        // Runs each present field through its adapter's redact, leaves null fields null and drops
        // all unknown fields.
        override fun redact(value: ActivateGiftCardRequest.Balance): ActivateGiftCardRequest.Balance = value.copy(
          amount = value.amount?.let(ProtoAdapter.INT64_VALUE::redact),
          currency = value.currency?.let(ProtoAdapter.STRING_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Kotlin DSL shortcut, for example Balance.build { amount = 500; currency = "usd" }.
       */
      inline fun build(body: Builder.() -> Unit): ActivateGiftCardRequest.Balance =
          Builder().apply(body).build()
    }
  }

  class Builder :
      Message.Builder<ActivateGiftCardRequest, ActivateGiftCardRequest.Builder>() {
    @JvmField
    var id: kotlin.String? = null

    @JvmField
    var balance: ActivateGiftCardRequest.Balance? = null

    fun id(id: kotlin.String?): Builder = apply {
      this.id = id
    }

    fun balance(balance: ActivateGiftCardRequest.Balance?): Builder = apply {
      this.balance = balance
    }

    /**
     * buildUnknownFields returns the unknown fields collected on this builder, so the built
     * message keeps what newBuilder copied.
     */
    override fun build(): ActivateGiftCardRequest = ActivateGiftCardRequest(id, balance,
        buildUnknownFields())}

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ActivateGiftCardRequest> = object :
        ProtoAdapter<ActivateGiftCardRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ActivateGiftCardRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.rest.ActivateGiftCardRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/mainland_requests.proto"
    ) {
      // Adds the balance through Balance.ADAPTER, which counts the nested message's size along
      // with its tag and length prefix.
      override fun encodedSize(value: ActivateGiftCardRequest): kotlin.Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.id)
        size += ActivateGiftCardRequest.Balance.ADAPTER.encodedSizeWithTag(2, value.balance)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ActivateGiftCardRequest) {
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.id)
        ActivateGiftCardRequest.Balance.ADAPTER.encodeWithTag(writer, 2, value.balance)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in reverse so the output reads id, balance, then the unknown fields,
      // the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ActivateGiftCardRequest) {
        writer.writeBytes(value.unknownFields)
        ActivateGiftCardRequest.Balance.ADAPTER.encodeWithTag(writer, 2, value.balance)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): ActivateGiftCardRequest {
        var id: kotlin.String? = null
        var balance: ActivateGiftCardRequest.Balance? = null
        // Balance bytes are decoded in full by Balance.ADAPTER; if tag 2 repeats, the last balance
        // replaces the earlier one rather than being merged into it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING_VALUE.decode(reader)
            2 -> balance = ActivateGiftCardRequest.Balance.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ActivateGiftCardRequest(
          id = id,
          balance = balance,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested balance recursively through Balance.ADAPTER and clears unknown fields
      // at this level.
      override fun redact(value: ActivateGiftCardRequest): ActivateGiftCardRequest = value.copy(
        id = value.id?.let(ProtoAdapter.STRING_VALUE::redact),
        balance = value.balance?.let(ActivateGiftCardRequest.Balance.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Applies body to a new Builder and builds it in one step.
     */
    inline fun build(body: Builder.() -> Unit): ActivateGiftCardRequest = Builder().apply(body).build()
  }
}
