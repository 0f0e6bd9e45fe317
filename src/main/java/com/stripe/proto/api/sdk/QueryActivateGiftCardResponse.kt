/*
 * Models the reply to a gift-card activation query as protocol buffer messages that the Wire
 * runtime reads and writes. The outer message holds at most one of three alternatives: a bare
 * status enum, an error message that carries two kinds of error, or a success message with a gift
 * card id and a nested balance. Each message class pairs an immutable value object with a mutable
 * Builder and a companion ProtoAdapter. Encoding and decoding start at the outer adapter and reach
 * the nested adapters by field tag. Unrecognized fields are kept as raw bytes so they survive a
 * decode and re-encode, and redact strips them at every level.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.sdk.Error
import okio.ByteString

// File: proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto
class QueryActivateGiftCardResponse(
  status: QueryActivateGiftCardStatus? = null,
  error_response: QueryActivateGiftCardResponseError? = null,
  success_response: QueryActivateGiftCardResponseSuccess? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<QueryActivateGiftCardResponse, QueryActivateGiftCardResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 of the oneof. Presence is tracked by nullness, so a status set to PENDING differs from
   * no status at all, even though PENDING is the enum's zero value.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.api.sdk.QueryActivateGiftCardResponse${'$'}QueryActivateGiftCardStatus#ADAPTER",
    oneofName = "activate_gift_card_result",
    schemaIndex = 0,
  )
  val status: QueryActivateGiftCardStatus? = status

  /**
   * jsonName gives the camel-case key used for JSON, while the Kotlin property keeps the proto
   * field name.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.api.sdk.QueryActivateGiftCardResponse${'$'}QueryActivateGiftCardResponseError#ADAPTER",
    jsonName = "errorResponse",
    oneofName = "activate_gift_card_result",
    schemaIndex = 1,
  )
  val error_response: QueryActivateGiftCardResponseError? = error_response

  /**
   * Tag 3 of the same oneof; when set, it holds the gift card id and balance described by the
   * nested success type.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.api.sdk.QueryActivateGiftCardResponse${'$'}QueryActivateGiftCardResponseSuccess#ADAPTER",
    jsonName = "successResponse",
    oneofName = "activate_gift_card_result",
    schemaIndex = 2,
  )
  val success_response: QueryActivateGiftCardResponseSuccess? = success_response

  /**
   * Every way of creating an instance (constructor, copy, Builder.build) passes through this
   * check. Two or more non-null alternatives throw IllegalArgumentException, while all three null
   * is allowed and means the oneof is unset.
   */
  init {
    require(countNonNull(status, error_response, success_response) <= 1) {
      "At most one of status, error_response, success_response may be non-null"
    }
  }

  /**
   * Copies the fields and the retained unknown bytes into a fresh Builder, so building it without
   * changes yields an instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.status = status
    builder.error_response = error_response
    builder.success_response = success_response
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality is by value over all three alternatives plus the unknown bytes, so two responses with
   * the same status but different unrecognized fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryActivateGiftCardResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (error_response != other.error_response) return false
    if (success_response != other.success_response) return false
    return true
  }

  /**
   * The hashCode field inherited from Message caches the result, with 0 meaning not yet computed.
   * The result folds in unknownFields and then each field with multiplier 37, using 0 for null.
   * With unknown-bytes hash h and only status hash s, it is ((h*37 + s)*37 + 0)*37 + 0. A result
   * that is truly 0 is recomputed on each call but stays correct.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (error_response?.hashCode() ?: 0)
      result = result * 37 + (success_response?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a response with the oneof unset prints as
   * QueryActivateGiftCardResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (status != null) result += """status=$status"""
    if (error_response != null) result += """error_response=$error_response"""
    if (success_response != null) result += """success_response=$success_response"""
    return result.joinToString(prefix = "QueryActivateGiftCardResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * This goes through the constructor, so the oneof check runs again. Calling copy(status =
   * CANCELED) on a response that holds success_response keeps that field and throws; pass
   * success_response = null as well to switch alternatives.
   */
  fun copy(
    status: QueryActivateGiftCardStatus? = this.status,
    error_response: QueryActivateGiftCardResponseError? = this.error_response,
    success_response: QueryActivateGiftCardResponseSuccess? = this.success_response,
    unknownFields: ByteString = this.unknownFields,
  ): QueryActivateGiftCardResponse = QueryActivateGiftCardResponse(status, error_response,
      success_response, unknownFields)

  class Builder : Message.Builder<QueryActivateGiftCardResponse, Builder>() {
    // Assigning these fields directly skips the clearing that the setter methods do, so setting
    // two of them this way makes build() throw.
    @JvmField
    var status: QueryActivateGiftCardStatus? = null

    @JvmField
    var error_response: QueryActivateGiftCardResponseError? = null

    @JvmField
    var success_response: QueryActivateGiftCardResponseSuccess? = null

    // Setting one member of the oneof clears the others.
    fun status(status: QueryActivateGiftCardStatus?): Builder {
      this.status = status
      this.error_response = null
      this.success_response = null
      return this
    }

    fun error_response(error_response: QueryActivateGiftCardResponseError?): Builder {
      this.error_response = error_response
      this.status = null
      this.success_response = null
      return this
    }

    fun success_response(success_response: QueryActivateGiftCardResponseSuccess?): Builder {
      this.success_response = success_response
      this.status = null
      this.error_response = null
      return this
    }

    // buildUnknownFields returns the bytes added through addUnknownFields, such as those copied by
    // newBuilder, or empty bytes if none were added.
    override fun build(): QueryActivateGiftCardResponse = QueryActivateGiftCardResponse(
        status = status,
        error_response = error_response,
        success_response = success_response,
        unknownFields = buildUnknownFields())
  }

  /**
   * Error alternative. Its two fields are independent and may both be set or both be null, since
   * no oneof check applies here.
   */
  class QueryActivateGiftCardResponseError(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.proto.model.sdk.Error#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val error: Error? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.model.rest.ErrorWrapper#ADAPTER",
      jsonName = "wrappedError",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val wrapped_error: ErrorWrapper? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<QueryActivateGiftCardResponseError, QueryActivateGiftCardResponseError.Builder>(ADAPTER, unknownFields) {
    /**
     * Carries over both errors and the unknown bytes so that a rebuilt instance compares equal to
     * this one.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.error = error
      builder.wrapped_error = wrapped_error
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is QueryActivateGiftCardResponseError) return false
      if (unknownFields != other.unknownFields) return false
      if (error != other.error) return false
      if (wrapped_error != other.wrapped_error) return false
      return true
    }

    /**
     * Uses the same cached scheme as the outer message: unknown bytes first, then error and
     * wrapped_error, with 0 standing in for null.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (error?.hashCode() ?: 0)
        result = result * 37 + (wrapped_error?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Unset fields are left out, and the nested errors print through their own toString.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (error != null) result += """error=$error"""
      if (wrapped_error != null) result += """wrapped_error=$wrapped_error"""
      return result.joinToString(prefix = "QueryActivateGiftCardResponseError{", separator = ", ",
          postfix = "}")
    }

    fun copy(
      error: Error? = this.error,
      wrapped_error: ErrorWrapper? = this.wrapped_error,
      unknownFields: ByteString = this.unknownFields,
    ): QueryActivateGiftCardResponseError = QueryActivateGiftCardResponseError(error,
        wrapped_error, unknownFields)

    /**
     * These setters only assign. Nothing is cleared because the two fields do not form a oneof.
     */
    class Builder : Message.Builder<QueryActivateGiftCardResponseError, Builder>() {
      @JvmField
      var error: Error? = null

      @JvmField
      var wrapped_error: ErrorWrapper? = null

      fun error(error: Error?): Builder {
        this.error = error
        return this
      }

      fun wrapped_error(wrapped_error: ErrorWrapper?): Builder {
        this.wrapped_error = wrapped_error
        return this
      }

      override fun build(): QueryActivateGiftCardResponseError = QueryActivateGiftCardResponseError(
          error = error,
          wrapped_error = wrapped_error,
          unknownFields = buildUnknownFields())
    }

    companion object {
      /**
       * Codec handed to the Message base class and used by the outer adapter for tag 2. It writes
       * the message as a length-delimited field.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<QueryActivateGiftCardResponseError> = object :
          ProtoAdapter<QueryActivateGiftCardResponseError>(
        FieldEncoding.LENGTH_DELIMITED, 
        QueryActivateGiftCardResponseError::class, 
        "type.googleapis.com/com.stripe.proto.api.sdk.QueryActivateGiftCardResponse.QueryActivateGiftCardResponseError", 
        PROTO_3, 
        null, 
        "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
      ) {
        // encodedSizeWithTag counts nothing for a null value, so an error with both fields null
        // and no unknown bytes has size 0.
        override fun encodedSize(value: QueryActivateGiftCardResponseError): Int {
          var size = value.unknownFields.size
          size += Error.ADAPTER.encodedSizeWithTag(1, value.error)
          size += ErrorWrapper.ADAPTER.encodedSizeWithTag(2, value.wrapped_error)
          return size
        }

        // The forward writer emits fields in ascending tag order and appends the unknown bytes
        // last.
        override fun encode(writer: ProtoWriter, value: QueryActivateGiftCardResponseError) {
          Error.ADAPTER.encodeWithTag(writer, 1, value.error)
          ErrorWrapper.ADAPTER.encodeWithTag(writer, 2, value.wrapped_error)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so these steps run opposite to the
        // forward encode. The bytes still read tag 1, then tag 2, then the unknown fields.
        override fun encode(writer: ReverseProtoWriter, value: QueryActivateGiftCardResponseError) {
          writer.writeBytes(value.unknownFields)
          ErrorWrapper.ADAPTER.encodeWithTag(writer, 2, value.wrapped_error)
          Error.ADAPTER.encodeWithTag(writer, 1, value.error)
        }

        // forEachTag loops over this message's fields until its length is used up and returns any
        // bytes saved by readUnknownField. A tag that never appears leaves its field null.
        override fun decode(reader: ProtoReader): QueryActivateGiftCardResponseError {
          var error: Error? = null
          var wrapped_error: ErrorWrapper? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> error = Error.ADAPTER.decode(reader)
              2 -> wrapped_error = ErrorWrapper.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return QueryActivateGiftCardResponseError(
            error = error,
            wrapped_error = wrapped_error,
            unknownFields = unknownFields
          )
        }

        // Each nested error passes through its own adapter's redact, a null field stays null, and
        // the unknown bytes are dropped.
        override fun redact(value: QueryActivateGiftCardResponseError): QueryActivateGiftCardResponseError = value.copy(
          error = value.error?.let(Error.ADAPTER::redact),
          wrapped_error = value.wrapped_error?.let(ErrorWrapper.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Fixed serial version used when the message is serialized with Java serialization.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Kotlin builder entry point: runs body on a fresh Builder and then builds, for example
       * build { error(e) }.
       */
      fun build(body: Builder.() -> Unit): QueryActivateGiftCardResponseError =
          Builder().apply(body).build()
    }
  }

  /**
   * Success alternative. gift_card_id is a non-null string whose proto3 default is "", and balance
   * is an optional nested message.
   */
  class QueryActivateGiftCardResponseSuccess(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "giftCardId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val gift_card_id: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.api.sdk.QueryActivateGiftCardResponse${'$'}QueryActivateGiftCardResponseSuccess${'$'}Balance#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val balance: Balance? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<QueryActivateGiftCardResponseSuccess, QueryActivateGiftCardResponseSuccess.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.gift_card_id = gift_card_id
      builder.balance = balance
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is QueryActivateGiftCardResponseSuccess) return false
      if (unknownFields != other.unknownFields) return false
      if (gift_card_id != other.gift_card_id) return false
      if (balance != other.balance) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // gift_card_id is non-null, so its hash is used directly without a null fallback.
        result = result * 37 + gift_card_id.hashCode()
        result = result * 37 + (balance?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // The id is always printed, even when it is "", and it passes through Wire's sanitize before
      // it is placed in the output.
      result += """gift_card_id=${sanitize(gift_card_id)}"""
      if (balance != null) result += """balance=$balance"""
      return result.joinToString(prefix = "QueryActivateGiftCardResponseSuccess{", separator = ", ",
          postfix = "}")
    }

    fun copy(
      gift_card_id: String = this.gift_card_id,
      balance: Balance? = this.balance,
      unknownFields: ByteString = this.unknownFields,
    ): QueryActivateGiftCardResponseSuccess = QueryActivateGiftCardResponseSuccess(gift_card_id,
        balance, unknownFields)

    /**
     * The Builder starts from the proto3 defaults, so build() with no setters gives gift_card_id
     * "" and no balance.
     */
    class Builder : Message.Builder<QueryActivateGiftCardResponseSuccess, Builder>() {
      @JvmField
      var gift_card_id: String = ""

      @JvmField
      var balance: Balance? = null

      fun gift_card_id(gift_card_id: String): Builder {
        this.gift_card_id = gift_card_id
        return this
      }

      fun balance(balance: Balance?): Builder {
        this.balance = balance
        return this
      }

      override fun build(): QueryActivateGiftCardResponseSuccess = QueryActivateGiftCardResponseSuccess(
          gift_card_id = gift_card_id,
          balance = balance,
          unknownFields = buildUnknownFields())
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<QueryActivateGiftCardResponseSuccess> = object :
          ProtoAdapter<QueryActivateGiftCardResponseSuccess>(
        FieldEncoding.LENGTH_DELIMITED, 
        QueryActivateGiftCardResponseSuccess::class, 
        "type.googleapis.com/com.stripe.proto.api.sdk.QueryActivateGiftCardResponse.QueryActivateGiftCardResponseSuccess", 
        PROTO_3, 
        null, 
        "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
      ) {
        // An id equal to "" is skipped as the proto3 default (OMIT_IDENTITY), so an empty id and a
        // missing id encode the same way. For example, the id "abc" costs 1 tag byte + 1 length
        // byte + 3 = 5 bytes.
        override fun encodedSize(value: QueryActivateGiftCardResponseSuccess): Int {
          var size = value.unknownFields.size
          if (value.gift_card_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.gift_card_id)
          size += Balance.ADAPTER.encodedSizeWithTag(2, value.balance)
          return size
        }

        // The "" test here must match the one in encodedSize, or the length the parent writes for
        // this message would disagree with the bytes produced.
        override fun encode(writer: ProtoWriter, value: QueryActivateGiftCardResponseSuccess) {
          if (value.gift_card_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_card_id)
          Balance.ADAPTER.encodeWithTag(writer, 2, value.balance)
          writer.writeBytes(value.unknownFields)
        }

        // Writes the same fields as the forward encode, last to first, as the reverse writer
        // requires.
        override fun encode(writer: ReverseProtoWriter, value: QueryActivateGiftCardResponseSuccess) {
          writer.writeBytes(value.unknownFields)
          Balance.ADAPTER.encodeWithTag(writer, 2, value.balance)
          if (value.gift_card_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_card_id)
        }

        // Starts from the defaults, so a message without tag 1 decodes to gift_card_id "" rather
        // than null.
        override fun decode(reader: ProtoReader): QueryActivateGiftCardResponseSuccess {
          var gift_card_id: String = ""
          var balance: Balance? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> gift_card_id = ProtoAdapter.STRING.decode(reader)
              2 -> balance = Balance.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return QueryActivateGiftCardResponseSuccess(
            gift_card_id = gift_card_id,
            balance = balance,
            unknownFields = unknownFields
          )
        }

        // The gift card id is kept as it is. Only the balance is redacted, through
        // Balance.ADAPTER, and the unknown bytes are dropped.
        override fun redact(value: QueryActivateGiftCardResponseSuccess): QueryActivateGiftCardResponseSuccess = value.copy(
          balance = value.balance?.let(Balance.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * Builder entry point, for example build { gift_card_id("abc") }.
       */
      fun build(body: Builder.() -> Unit): QueryActivateGiftCardResponseSuccess =
          Builder().apply(body).build()
    }

    /**
     * amount is a signed 64-bit integer and currency is a string. Their proto3 defaults are 0 and
     * "", and neither is written at its default.
     */
    class Balance(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
      )
      val amount: Long = 0L,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
      )
      val currency: String = "",
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<Balance, Balance.Builder>(ADAPTER, unknownFields) {
      /**
       * Copies amount, currency and the unknown bytes into a fresh Builder.
       */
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

      /**
       * Folds unknown bytes, amount and currency with multiplier 37. Neither field is nullable, so
       * no null fallback is needed.
       */
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + amount.hashCode()
          result = result * 37 + currency.hashCode()
          hashCode = result
        }
        return result
      }

      /**
       * Both fields are always printed. currency goes through sanitize, and amount is printed as a
       * plain number.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        result += """amount=$amount"""
        result += """currency=${sanitize(currency)}"""
        return result.joinToString(prefix = "Balance{", separator = ", ", postfix = "}")
      }

      fun copy(
        amount: Long = this.amount,
        currency: String = this.currency,
        unknownFields: ByteString = this.unknownFields,
      ): Balance = Balance(amount, currency, unknownFields)

      /**
       * Starts at amount 0 and currency "", which are the values that encode to nothing.
       */
      class Builder : Message.Builder<Balance, Builder>() {
        @JvmField
        var amount: Long = 0L

        @JvmField
        var currency: String = ""

        fun amount(amount: Long): Builder {
          this.amount = amount
          return this
        }

        fun currency(currency: String): Builder {
          this.currency = currency
          return this
        }

        override fun build(): Balance = Balance(
            amount = amount,
            currency = currency,
            unknownFields = buildUnknownFields())
      }

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Balance> = object : ProtoAdapter<Balance>(
          FieldEncoding.LENGTH_DELIMITED, 
          Balance::class, 
          "type.googleapis.com/com.stripe.proto.api.sdk.QueryActivateGiftCardResponse.QueryActivateGiftCardResponseSuccess.Balance", 
          PROTO_3, 
          null, 
          "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
        ) {
          // Both fields are skipped at their defaults, so Balance(0, "") with no unknown bytes
          // encodes to zero bytes. An amount of 1500 takes 1 tag byte + 2 varint bytes = 3 bytes.
          // A negative amount, written as INT64, takes 1 + 10 = 11 bytes.
          override fun encodedSize(value: Balance): Int {
            var size = value.unknownFields.size
            if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.amount)
            if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
            return size
          }

          // The default checks match those in encodedSize, so the size computed for the parent
          // agrees with the bytes written here.
          override fun encode(writer: ProtoWriter, value: Balance) {
            if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
            if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
            writer.writeBytes(value.unknownFields)
          }

          // Emits unknown bytes, then currency, then amount, for the reverse writer.
          override fun encode(writer: ReverseProtoWriter, value: Balance) {
            writer.writeBytes(value.unknownFields)
            if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
            if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
          }

          // Fields missing from the input keep the defaults 0 and "".
          override fun decode(reader: ProtoReader): Balance {
            var amount: Long = 0L
            var currency: String = ""
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> amount = ProtoAdapter.INT64.decode(reader)
                2 -> currency = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Balance(
              amount = amount,
              currency = currency,
              unknownFields = unknownFields
            )
          }

          // Balance has no nested messages, so redaction keeps amount and currency and drops only
          // the unknown bytes.
          override fun redact(value: Balance): Balance = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        fun build(body: Builder.() -> Unit): Balance = Builder().apply(body).build()
      }
    }
  }

  /**
   * value is the number written on the wire. PENDING (0) is the proto3 zero value and is passed to
   * EnumAdapter as its identity.
   */
  enum class QueryActivateGiftCardStatus(
    override val value: Int,
  ) : WireEnum {
    PENDING(0),
    CANCELED(1),
    ;

    companion object {
      @JvmStatic
      fun fromValue(`value`: Int): QueryActivateGiftCardStatus? = when (value) {
        0 -> PENDING
        1 -> CANCELED
        else -> null
      }

      /**
       * Reads and writes a constant's value as a varint and delegates the lookup of numbers to
       * fromValue.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<QueryActivateGiftCardStatus> = object : EnumAdapter<QueryActivateGiftCardStatus>(
        QueryActivateGiftCardStatus::class, 
        PROTO_3, 
        PENDING
      ) {
        override fun fromValue(`value`: Int): QueryActivateGiftCardStatus? = QueryActivateGiftCardStatus.fromValue(value)
      }
    }
  }

  companion object {
    /**
     * Codec for the outer message, handed to the Message base class. Each oneof member is
     * delegated to the adapter of its own type.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<QueryActivateGiftCardResponse> = object :
        ProtoAdapter<QueryActivateGiftCardResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryActivateGiftCardResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.QueryActivateGiftCardResponse", 
      PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      // Only the alternative that is set adds to the size, since null fields count nothing. status
      // = CANCELED alone gives 1 tag byte + 1 varint byte = 2. status = PENDING also gives 2,
      // because a set oneof member is written even at value 0.
      override fun encodedSize(value: QueryActivateGiftCardResponse): Int {
        var size = value.unknownFields.size
        size += QueryActivateGiftCardStatus.ADAPTER.encodedSizeWithTag(1, value.status)
        size += QueryActivateGiftCardResponseError.ADAPTER.encodedSizeWithTag(2, value.error_response)
        size += QueryActivateGiftCardResponseSuccess.ADAPTER.encodedSizeWithTag(3, value.success_response)
        return size
      }

      // Writes tags 1, 2, 3 in order, but at most one of them produces bytes, then appends the
      // unknown fields.
      override fun encode(writer: ProtoWriter, value: QueryActivateGiftCardResponse) {
        QueryActivateGiftCardStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
        QueryActivateGiftCardResponseError.ADAPTER.encodeWithTag(writer, 2, value.error_response)
        QueryActivateGiftCardResponseSuccess.ADAPTER.encodeWithTag(writer, 3, value.success_response)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in reverse order for the reverse writer, so the final bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: QueryActivateGiftCardResponse) {
        writer.writeBytes(value.unknownFields)
        QueryActivateGiftCardResponseSuccess.ADAPTER.encodeWithTag(writer, 3, value.success_response)
        QueryActivateGiftCardResponseError.ADAPTER.encodeWithTag(writer, 2, value.error_response)
        QueryActivateGiftCardStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
      }

      // Each known tag fills its own local variable. Unknown tags are kept as raw bytes and passed
      // to the constructor.
      override fun decode(reader: ProtoReader): QueryActivateGiftCardResponse {
        var status: QueryActivateGiftCardStatus? = null
        var error_response: QueryActivateGiftCardResponseError? = null
        var success_response: QueryActivateGiftCardResponseSuccess? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number with no constant, such as 7, throws EnumConstantNotFoundException. The
            // catch keeps it as an unknown varint under tag 1 and leaves status null, so a later
            // encode writes 7 back from unknownFields.
            1 -> try {
              status = QueryActivateGiftCardStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> error_response = QueryActivateGiftCardResponseError.ADAPTER.decode(reader)
            3 -> success_response = QueryActivateGiftCardResponseSuccess.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryActivateGiftCardResponse(
          status = status,
          error_response = error_response,
          success_response = success_response,
          unknownFields = unknownFields
        )
      }

      // status is kept as it is, since an enum holds nothing to redact. The two message
      // alternatives are redacted through their own adapters and the unknown bytes dropped. At
      // most one alternative is non-null before and after, so copy still passes the oneof check.
      override fun redact(value: QueryActivateGiftCardResponse): QueryActivateGiftCardResponse = value.copy(
        error_response = value.error_response?.let(QueryActivateGiftCardResponseError.ADAPTER::redact),
        success_response = value.success_response?.let(QueryActivateGiftCardResponseSuccess.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serial version for Java serialization of the outer message.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Builder entry point; for example, build { status(QueryActivateGiftCardStatus.CANCELED) }
     * gives a response that holds only that status.
     */
    fun build(body: Builder.() -> Unit): QueryActivateGiftCardResponse = Builder().apply(body).build()
  }
}
