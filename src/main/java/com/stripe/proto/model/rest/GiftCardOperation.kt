/*
 * Defines a protobuf message, in Wire's generated form, that records one gift card operation,
 * along with three nested message types and three enums. Each type has a ProtoAdapter that sizes,
 * writes, reads and redacts it. Data arrives through the Builder, the copy methods, the
 * constructor or ADAPTER.decode, and every path ends in a constructor whose init check allows at
 * most one of the eight operation_details members to be non-null. encodedSize must agree byte for
 * byte with what encode writes, because a length-delimited field's prefix comes from it. The two
 * encode overloads must emit fields in mirrored order. Unrecognised tags and enum numbers are kept
 * in unknownFields and written back out on encode.
 */
package com.stripe.proto.model.rest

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
import kotlin.jvm.JvmStatic
import okio.ByteString

/**
 * Immutable message holding one operation. The scalars are nullable wrapper types, where null
 * means absent. The three enums default to their zero constant and are left off the wire at that
 * default. operation_details is a group of eight alternatives: five carry an OperationDetail and
 * three carry a VoidDetail. The type enum is never checked against which alternative is set, so
 * nothing here keeps the two consistent. unknownFields holds the bytes of tags this class does not
 * recognise.
 */
class GiftCardOperation(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    schemaIndex = 0,
  )
  @JvmField
  val id: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    declaredName = "object",
    schemaIndex = 1,
  )
  @JvmField
  val object_: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "giftCard",
    schemaIndex = 2,
  )
  @JvmField
  val gift_card: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL_VALUE",
    schemaIndex = 3,
  )
  @JvmField
  val livemode: Boolean? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}Type#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  @JvmField
  val type: Type = Type.TYPE_UNSPECIFIED,
  @field:WireField(
    tag = 6,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}OperationDetail#ADAPTER",
    oneofName = "operation_details",
    schemaIndex = 5,
  )
  @JvmField
  val activation: OperationDetail? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}OperationDetail#ADAPTER",
    oneofName = "operation_details",
    schemaIndex = 6,
  )
  @JvmField
  val deactivation: OperationDetail? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}OperationDetail#ADAPTER",
    oneofName = "operation_details",
    schemaIndex = 7,
  )
  @JvmField
  val reload: OperationDetail? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}OperationDetail#ADAPTER",
    oneofName = "operation_details",
    schemaIndex = 8,
  )
  @JvmField
  val cashout: OperationDetail? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}OperationDetail#ADAPTER",
    oneofName = "operation_details",
    jsonName = "balanceCheck",
    schemaIndex = 9,
  )
  @JvmField
  val balance_check: OperationDetail? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}VoidDetail#ADAPTER",
    oneofName = "operation_details",
    jsonName = "activationVoid",
    schemaIndex = 10,
  )
  @JvmField
  val activation_void: VoidDetail? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}VoidDetail#ADAPTER",
    oneofName = "operation_details",
    jsonName = "reloadVoid",
    schemaIndex = 11,
  )
  @JvmField
  val reload_void: VoidDetail? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}VoidDetail#ADAPTER",
    oneofName = "operation_details",
    jsonName = "cashoutVoid",
    schemaIndex = 12,
  )
  @JvmField
  val cashout_void: VoidDetail? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "onBehalfOf",
    schemaIndex = 13,
  )
  @JvmField
  val on_behalf_of: String? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
    schemaIndex = 14,
  )
  @JvmField
  val created: Long? = null,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
    jsonName = "completedAt",
    schemaIndex = 15,
  )
  @JvmField
  val completed_at: Long? = null,
  @field:WireField(
    tag = 17,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}Status#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16,
  )
  @JvmField
  val status: Status = Status.STATUS_UNSPECIFIED,
  @field:WireField(
    tag = 18,
    adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}FailureCode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "failureCode",
    schemaIndex = 17,
  )
  @JvmField
  val failure_code: FailureCode = FailureCode.FAILURE_CODE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GiftCardOperation, GiftCardOperation.Builder>(ADAPTER, unknownFields) {
  // Enforces the group rule on every construction path: constructor, copy, Builder.build and
  // decode. countNonNull counts the non-null members, and require throws IllegalArgumentException
  // when the count exceeds one. All eight null is allowed, so a message may carry no operation
  // detail at all.
  init {
    require(countNonNull(activation, deactivation, reload, cashout, balance_check, activation_void, reload_void, cashout_void)
        <= 1) {
          "At most one of activation, deactivation, reload, cashout, balance_check, activation_void, reload_void, cashout_void may be non-null"
        }
  }

  // Copies values straight into the Builder's public vars instead of calling the oneof setters, so
  // whichever group member is already set survives unchanged. unknownFields are carried over, so
  // building again reproduces an equal message.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.object_ = object_
    builder.gift_card = gift_card
    builder.livemode = livemode
    builder.type = type
    builder.activation = activation
    builder.deactivation = deactivation
    builder.reload = reload
    builder.cashout = cashout
    builder.balance_check = balance_check
    builder.activation_void = activation_void
    builder.reload_void = reload_void
    builder.cashout_void = cashout_void
    builder.on_behalf_of = on_behalf_of
    builder.created = created
    builder.completed_at = completed_at
    builder.status = status
    builder.failure_code = failure_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Deep value equality over unknownFields and all eighteen fields, with nested members compared
  // through their own equals. Two messages that differ only in unrecognised bytes are unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftCardOperation) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (object_ != other.object_) return false
    if (gift_card != other.gift_card) return false
    if (livemode != other.livemode) return false
    if (type != other.type) return false
    if (activation != other.activation) return false
    if (deactivation != other.deactivation) return false
    if (reload != other.reload) return false
    if (cashout != other.cashout) return false
    if (balance_check != other.balance_check) return false
    if (activation_void != other.activation_void) return false
    if (reload_void != other.reload_void) return false
    if (cashout_void != other.cashout_void) return false
    if (on_behalf_of != other.on_behalf_of) return false
    if (created != other.created) return false
    if (completed_at != other.completed_at) return false
    if (status != other.status) return false
    if (failure_code != other.failure_code) return false
    return true
  }

  // Caches the result in the base class's hashCode field, using 0 to mean not yet computed, so a
  // message whose combined hash is 0 is recomputed on every call. The fold starts from
  // unknownFields and, for each field in declaration order, multiplies by 37 and adds that field's
  // hash (0 for null). It covers the same fields that equals compares.
  override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (id?.hashCode() ?: 0)
    result = result * 37 + (object_?.hashCode() ?: 0)
    result = result * 37 + (gift_card?.hashCode() ?: 0)
    result = result * 37 + (livemode?.hashCode() ?: 0)
    result = result * 37 + type.hashCode()
    result = result * 37 + (activation?.hashCode() ?: 0)
    result = result * 37 + (deactivation?.hashCode() ?: 0)
    result = result * 37 + (reload?.hashCode() ?: 0)
    result = result * 37 + (cashout?.hashCode() ?: 0)
    result = result * 37 + (balance_check?.hashCode() ?: 0)
    result = result * 37 + (activation_void?.hashCode() ?: 0)
    result = result * 37 + (reload_void?.hashCode() ?: 0)
    result = result * 37 + (cashout_void?.hashCode() ?: 0)
    result = result * 37 + (on_behalf_of?.hashCode() ?: 0)
    result = result * 37 + (created?.hashCode() ?: 0)
    result = result * 37 + (completed_at?.hashCode() ?: 0)
    result = result * 37 + status.hashCode()
    result = result * 37 + failure_code.hashCode()
    hashCode = result
    return result
  }

  // Lists nullable fields only when they are non-null but always includes the three enums. A
  // default message therefore prints as GiftCardOperation{type=TYPE_UNSPECIFIED,
  // status=STATUS_UNSPECIFIED, failure_code=FAILURE_CODE_UNSPECIFIED}. Values are printed as they
  // are, without redaction.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (id != null) result += """id=$id"""
    if (object_ != null) result += """object_=$object_"""
    if (gift_card != null) result += """gift_card=$gift_card"""
    if (livemode != null) result += """livemode=$livemode"""
    result += """type=$type"""
    if (activation != null) result += """activation=$activation"""
    if (deactivation != null) result += """deactivation=$deactivation"""
    if (reload != null) result += """reload=$reload"""
    if (cashout != null) result += """cashout=$cashout"""
    if (balance_check != null) result += """balance_check=$balance_check"""
    if (activation_void != null) result += """activation_void=$activation_void"""
    if (reload_void != null) result += """reload_void=$reload_void"""
    if (cashout_void != null) result += """cashout_void=$cashout_void"""
    if (on_behalf_of != null) result += """on_behalf_of=$on_behalf_of"""
    if (created != null) result += """created=$created"""
    if (completed_at != null) result += """completed_at=$completed_at"""
    result += """status=$status"""
    result += """failure_code=$failure_code"""
    return result.joinToString(prefix = "GiftCardOperation{", separator = ", ", postfix = "}")
  }

  // Builds a new instance, so the init check runs again. For example, copy(activation = d) on a
  // message whose reload is set leaves two members non-null and throws. To switch members, pass
  // null for the old one in the same call, or use newBuilder and a oneof setter.
  fun copy(
    id: String? = this.id,
    object_: String? = this.object_,
    gift_card: String? = this.gift_card,
    livemode: Boolean? = this.livemode,
    type: Type = this.type,
    activation: OperationDetail? = this.activation,
    deactivation: OperationDetail? = this.deactivation,
    reload: OperationDetail? = this.reload,
    cashout: OperationDetail? = this.cashout,
    balance_check: OperationDetail? = this.balance_check,
    activation_void: VoidDetail? = this.activation_void,
    reload_void: VoidDetail? = this.reload_void,
    cashout_void: VoidDetail? = this.cashout_void,
    on_behalf_of: String? = this.on_behalf_of,
    created: Long? = this.created,
    completed_at: Long? = this.completed_at,
    status: Status = this.status,
    failure_code: FailureCode = this.failure_code,
    unknownFields: ByteString = this.unknownFields,
  ): GiftCardOperation = GiftCardOperation(id, object_, gift_card, livemode, type, activation, deactivation, reload, cashout, balance_check, activation_void, reload_void, cashout_void, on_behalf_of, created, completed_at, status, failure_code, unknownFields)

  // Payload for the five operation_details members that are not voids. Its only field is an
  // optional BalanceAmount, which is null when absent.
  class OperationDetail(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}BalanceAmount#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    @JvmField
    val balance: BalanceAmount? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<OperationDetail, OperationDetail.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.balance = balance
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is OperationDetail) return false
      if (unknownFields != other.unknownFields) return false
      if (balance != other.balance) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result != 0) return result
      result = unknownFields.hashCode()
      result = result * 37 + (balance?.hashCode() ?: 0)
      hashCode = result
      return result
    }

    // With balance null this prints OperationDetail{}.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (balance != null) result += """balance=$balance"""
      return result.joinToString(prefix = "OperationDetail{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so copy() with no arguments returns an equal
    // but separate instance.
    fun copy(balance: BalanceAmount? = this.balance, unknownFields: ByteString = this.unknownFields): OperationDetail = OperationDetail(balance, unknownFields)

    companion object {
      // Reads and writes OperationDetail as a length-delimited proto3 message. The identity
      // argument is null, as it is for message types.
      @JvmField
      val ADAPTER: ProtoAdapter<OperationDetail> = object : ProtoAdapter<OperationDetail>(
        FieldEncoding.LENGTH_DELIMITED, 
        OperationDetail::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.GiftCardOperation.OperationDetail", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // A null balance adds 0 because encodedSizeWithTag skips null values. A non-null balance
        // adds its tag, its length prefix and BalanceAmount's own size.
        override fun encodedSize(value: OperationDetail): Int {
          var size = value.unknownFields.size
          size += BalanceAmount.ADAPTER.encodedSizeWithTag(1, value.balance)
          return size
        }

        // Forward writer: tag 1 first, unknown bytes last.
        override fun encode(writer: ProtoWriter, value: OperationDetail) {
          BalanceAmount.ADAPTER.encodeWithTag(writer, 1, value.balance)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its output from the end, so the calls run opposite to the
        // forward encode, unknownFields first. The resulting bytes are the same.
        override fun encode(writer: ReverseProtoWriter, value: OperationDetail) {
          writer.writeBytes(value.unknownFields)
          BalanceAmount.ADAPTER.encodeWithTag(writer, 1, value.balance)
        }

        // Reads tags until this message ends. A repeated tag 1 replaces the earlier balance
        // instead of merging with it. Any other tag goes to readUnknownField, so forEachTag can
        // return it as unknownFields.
        override fun decode(reader: ProtoReader): OperationDetail {
          var balance: BalanceAmount? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> balance = BalanceAmount.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return OperationDetail(
            balance = balance,
            unknownFields = unknownFields
          )
        }

        // Returns a copy whose balance is redacted through BalanceAmount's adapter and whose
        // unknownFields are dropped.
        override fun redact(value: OperationDetail): OperationDetail = value.copy(
          balance = value.balance?.let(BalanceAmount.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      // Version id used for Java serialization of this class.
      private const val serialVersionUID: Long = 0L

      // Kotlin builder DSL: runs body on a fresh Builder and then calls build(), for example
      // OperationDetail.build { balance = b }.
      inline fun build(body: OperationDetail.Builder.() -> Unit): OperationDetail = Builder().apply(body).build()
    }

    class Builder : Message.Builder<OperationDetail, Builder>() {
      @JvmField
      var balance: BalanceAmount? = null

      fun balance(balance: BalanceAmount?): Builder = apply {
        this.balance = balance
      }

      /**
       * Unknown fields gathered by the base builder are attached through buildUnknownFields.
       */
      override fun build(): OperationDetail = OperationDetail(
        balance = balance,
        unknownFields = buildUnknownFields()
      )
    }
  }

  // Payload for the three void members: a voided_operation wrapper string and an optional
  // BalanceAmount, each null when absent.
  class VoidDetail(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "voidedOperation",
      schemaIndex = 0,
    )
    @JvmField
    val voided_operation: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.model.rest.GiftCardOperation${'$'}BalanceAmount#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    @JvmField
    val balance: BalanceAmount? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<VoidDetail, VoidDetail.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.voided_operation = voided_operation
      builder.balance = balance
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is VoidDetail) return false
      if (unknownFields != other.unknownFields) return false
      if (voided_operation != other.voided_operation) return false
      if (balance != other.balance) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result != 0) return result
      result = unknownFields.hashCode()
      result = result * 37 + (voided_operation?.hashCode() ?: 0)
      result = result * 37 + (balance?.hashCode() ?: 0)
      hashCode = result
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (voided_operation != null) result += """voided_operation=$voided_operation"""
      if (balance != null) result += """balance=$balance"""
      return result.joinToString(prefix = "VoidDetail{", separator = ", ", postfix = "}")
    }

    fun copy(
      voided_operation: String? = this.voided_operation,
      balance: BalanceAmount? = this.balance,
      unknownFields: ByteString = this.unknownFields,
    ): VoidDetail = VoidDetail(voided_operation, balance, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<VoidDetail> = object : ProtoAdapter<VoidDetail>(
        FieldEncoding.LENGTH_DELIMITED, 
        VoidDetail::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.GiftCardOperation.VoidDetail", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Worked size: voided_operation "op_1" (4 bytes) costs 1 inner tag + 1 inner length + 4 =
        // 6 bytes inside the wrapper, plus 1 outer tag and 1 length, for 8 in total. A null
        // balance adds nothing.
        override fun encodedSize(value: VoidDetail): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.voided_operation)
          size += BalanceAmount.ADAPTER.encodedSizeWithTag(2, value.balance)
          return size
        }

        override fun encode(writer: ProtoWriter, value: VoidDetail) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.voided_operation)
          BalanceAmount.ADAPTER.encodeWithTag(writer, 2, value.balance)
          writer.writeBytes(value.unknownFields)
        }

        // Tag 2 is written before tag 1 so that the reversed output reads tag 1, tag 2, then the
        // unknown bytes, matching the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: VoidDetail) {
          writer.writeBytes(value.unknownFields)
          BalanceAmount.ADAPTER.encodeWithTag(writer, 2, value.balance)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.voided_operation)
        }

        // Neither field needs an enum fallback. Both stay null when their tag is absent, and a
        // repeated tag keeps the later value.
        override fun decode(reader: ProtoReader): VoidDetail {
          var voided_operation: String? = null
          var balance: BalanceAmount? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> voided_operation = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> balance = BalanceAmount.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return VoidDetail(
            voided_operation = voided_operation,
            balance = balance,
            unknownFields = unknownFields
          )
        }

        // Redacts both fields through their adapters, leaves nulls as null, and clears
        // unknownFields.
        override fun redact(value: VoidDetail): VoidDetail = value.copy(
          voided_operation = value.voided_operation?.let(ProtoAdapter.STRING_VALUE::redact),
          balance = value.balance?.let(BalanceAmount.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      inline fun build(body: VoidDetail.Builder.() -> Unit): VoidDetail = Builder().apply(body).build()
    }

    /**
     * Setters only store the value. build adds the collected unknown fields.
     */
    class Builder : Message.Builder<VoidDetail, Builder>() {
      @JvmField
      var voided_operation: String? = null

      @JvmField
      var balance: BalanceAmount? = null

      fun voided_operation(voided_operation: String?): Builder = apply {
        this.voided_operation = voided_operation
      }

      fun balance(balance: BalanceAmount?): Builder = apply {
        this.balance = balance
      }

      override fun build(): VoidDetail = VoidDetail(
        voided_operation = voided_operation,
        balance = balance,
        unknownFields = buildUnknownFields()
      )
    }
  }

  // An amount paired with a currency string, both optional wrappers. A non-null 0 or empty string
  // is still written as a wrapper, so it decodes as 0 or empty rather than null. No unit or format
  // is attached to either value.
  class BalanceAmount(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      schemaIndex = 0,
    )
    @JvmField
    val amount: Long? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      schemaIndex = 1,
    )
    @JvmField
    val currency: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<BalanceAmount, BalanceAmount.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.amount = amount
      builder.currency = currency
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BalanceAmount) return false
      if (unknownFields != other.unknownFields) return false
      if (amount != other.amount) return false
      if (currency != other.currency) return false
      return true
    }

    /**
     * Example with unknownFields hash u, amount 500 and currency null: Long.hashCode(500) is 500,
     * so the result is (u*37 + 500)*37 + 0.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result != 0) return result
      result = unknownFields.hashCode()
      result = result * 37 + (amount?.hashCode() ?: 0)
      result = result * 37 + (currency?.hashCode() ?: 0)
      hashCode = result
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (amount != null) result += """amount=$amount"""
      if (currency != null) result += """currency=$currency"""
      return result.joinToString(prefix = "BalanceAmount{", separator = ", ", postfix = "}")
    }

    fun copy(
      amount: Long? = this.amount,
      currency: String? = this.currency,
      unknownFields: ByteString = this.unknownFields,
    ): BalanceAmount = BalanceAmount(amount, currency, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<BalanceAmount> = object : ProtoAdapter<BalanceAmount>(
        FieldEncoding.LENGTH_DELIMITED, 
        BalanceAmount::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.GiftCardOperation.BalanceAmount", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Example with amount 500, currency "USD" and no unknown bytes. The amount wrapper holds a
        // 1-byte tag plus a 2-byte varint for 500, which is 3 bytes; the outer tag and length
        // bring it to 5. The currency wrapper holds 1 + 1 + 3 = 5 bytes, 7 with the outer tag and
        // length. Total 12.
        override fun encodedSize(value: BalanceAmount): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(1, value.amount)
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.currency)
          return size
        }

        override fun encode(writer: ProtoWriter, value: BalanceAmount) {
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, value.amount)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.currency)
          writer.writeBytes(value.unknownFields)
        }

        // Currency (tag 2) before amount (tag 1), the reverse of the forward order.
        override fun encode(writer: ReverseProtoWriter, value: BalanceAmount) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.currency)
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, value.amount)
        }

        // Absent fields stay null. A repeated tag keeps the last value read.
        override fun decode(reader: ProtoReader): BalanceAmount {
          var amount: Long? = null
          var currency: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> amount = ProtoAdapter.INT64_VALUE.decode(reader)
              2 -> currency = ProtoAdapter.STRING_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return BalanceAmount(
            amount = amount,
            currency = currency,
            unknownFields = unknownFields
          )
        }

        // Passes each non-null field through its wrapper adapter's redact and removes
        // unknownFields.
        override fun redact(value: BalanceAmount): BalanceAmount = value.copy(
          amount = value.amount?.let { ProtoAdapter.INT64_VALUE.redact(it) },
          currency = value.currency?.let { ProtoAdapter.STRING_VALUE.redact(it) },
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      inline fun build(body: BalanceAmount.Builder.() -> Unit): BalanceAmount = Builder().apply(body).build()
    }

    class Builder : Message.Builder<BalanceAmount, Builder>() {
      @JvmField
      var amount: Long? = null

      @JvmField
      var currency: String? = null

      fun amount(amount: Long?): Builder = apply {
        this.amount = amount
      }

      fun currency(currency: String?): Builder = apply {
        this.currency = currency
      }

      override fun build(): BalanceAmount = BalanceAmount(
        amount = amount,
        currency = currency,
        unknownFields = buildUnknownFields()
      )
    }
  }

  // Mutable builder for GiftCardOperation. Plain fields have simple setters. Each of the eight
  // group setters also nulls the other seven, so a builder filled only through setters never trips
  // the init check in build.
  class Builder : Message.Builder<GiftCardOperation, Builder>() {
    /**
     * The vars are public for Java access. Assigning them directly skips the group clearing, so
     * setting two members that way makes build throw IllegalArgumentException.
     */
    @JvmField
    var id: String? = null

    @JvmField
    var object_: String? = null

    @JvmField
    var gift_card: String? = null

    @JvmField
    var livemode: Boolean? = null

    /**
     * The same default as the constructor. encode never writes this value.
     */
    @JvmField
    var type: Type = Type.TYPE_UNSPECIFIED

    /**
     * First of the eight group members. Set them through the setters below to keep at most one
     * non-null.
     */
    @JvmField
    var activation: OperationDetail? = null

    @JvmField
    var deactivation: OperationDetail? = null

    @JvmField
    var reload: OperationDetail? = null

    @JvmField
    var cashout: OperationDetail? = null

    @JvmField
    var balance_check: OperationDetail? = null

    @JvmField
    var activation_void: VoidDetail? = null

    @JvmField
    var reload_void: VoidDetail? = null

    @JvmField
    var cashout_void: VoidDetail? = null

    @JvmField
    var on_behalf_of: String? = null

    @JvmField
    var created: Long? = null

    @JvmField
    var completed_at: Long? = null

    /**
     * Same default rule as type: encode never writes STATUS_UNSPECIFIED, and decode falls back to
     * it when tag 17 is absent.
     */
    @JvmField
    var status: Status = Status.STATUS_UNSPECIFIED

    @JvmField
    var failure_code: FailureCode = FailureCode.FAILURE_CODE_UNSPECIFIED

    /**
     * Plain setters store the value as given, null included, and leave every other field alone.
     */
    fun id(id: String?): Builder = apply {
      this.id = id
    }

    fun object_(object_: String?): Builder = apply {
      this.object_ = object_
    }

    fun gift_card(gift_card: String?): Builder = apply {
      this.gift_card = gift_card
    }

    fun livemode(livemode: Boolean?): Builder = apply {
      this.livemode = livemode
    }

    fun type(type: Type): Builder = apply {
      this.type = type
    }

    fun on_behalf_of(on_behalf_of: String?): Builder = apply {
      this.on_behalf_of = on_behalf_of
    }

    fun created(created: Long?): Builder = apply {
      this.created = created
    }

    fun completed_at(completed_at: Long?): Builder = apply {
      this.completed_at = completed_at
    }

    fun status(status: Status): Builder = apply {
      this.status = status
    }

    fun failure_code(failure_code: FailureCode): Builder = apply {
      this.failure_code = failure_code
    }

    /**
     * Sets activation and nulls the other seven members. Passing null therefore empties the whole
     * group. Example: reload(r) followed by activation(a) leaves only activation = a.
     */
    fun activation(activation: OperationDetail?): Builder = apply {
      this.activation = activation
      this.deactivation = null
      this.reload = null
      this.cashout = null
      this.balance_check = null
      this.activation_void = null
      this.reload_void = null
      this.cashout_void = null
    }

    /**
     * Same pattern: the named member is set and the other seven are nulled, so the last group
     * setter called wins.
     */
    fun deactivation(deactivation: OperationDetail?): Builder = apply {
      this.deactivation = deactivation
      this.activation = null
      this.reload = null
      this.cashout = null
      this.balance_check = null
      this.activation_void = null
      this.reload_void = null
      this.cashout_void = null
    }

    fun reload(reload: OperationDetail?): Builder = apply {
      this.reload = reload
      this.activation = null
      this.deactivation = null
      this.cashout = null
      this.balance_check = null
      this.activation_void = null
      this.reload_void = null
      this.cashout_void = null
    }

    fun cashout(cashout: OperationDetail?): Builder = apply {
      this.cashout = cashout
      this.activation = null
      this.deactivation = null
      this.reload = null
      this.balance_check = null
      this.activation_void = null
      this.reload_void = null
      this.cashout_void = null
    }

    fun balance_check(balance_check: OperationDetail?): Builder = apply {
      this.balance_check = balance_check
      this.activation = null
      this.deactivation = null
      this.reload = null
      this.cashout = null
      this.activation_void = null
      this.reload_void = null
      this.cashout_void = null
    }

    /**
     * The void setters follow the same rule. This one clears all five OperationDetail members and
     * the other two void members.
     */
    fun activation_void(activation_void: VoidDetail?): Builder = apply {
      this.activation_void = activation_void
      this.activation = null
      this.deactivation = null
      this.reload = null
      this.cashout = null
      this.balance_check = null
      this.reload_void = null
      this.cashout_void = null
    }

    fun reload_void(reload_void: VoidDetail?): Builder = apply {
      this.reload_void = reload_void
      this.activation = null
      this.deactivation = null
      this.reload = null
      this.cashout = null
      this.balance_check = null
      this.activation_void = null
      this.cashout_void = null
    }

    fun cashout_void(cashout_void: VoidDetail?): Builder = apply {
      this.cashout_void = cashout_void
      this.activation = null
      this.deactivation = null
      this.reload = null
      this.cashout = null
      this.balance_check = null
      this.activation_void = null
      this.reload_void = null
    }

    /**
     * Passes every var, plus buildUnknownFields(), to the constructor. The constructor's require
     * is where a group violation shows up.
     */
    override fun build(): GiftCardOperation = GiftCardOperation(
      id = id,
      object_ = object_,
      gift_card = gift_card,
      livemode = livemode,
      type = type,
      activation = activation,
      deactivation = deactivation,
      reload = reload,
      cashout = cashout,
      balance_check = balance_check,
      activation_void = activation_void,
      reload_void = reload_void,
      cashout_void = cashout_void,
      on_behalf_of = on_behalf_of,
      created = created,
      completed_at = completed_at,
      status = status,
      failure_code = failure_code,
      unknownFields = buildUnknownFields()
    )
  }

  // Wire enum for failure_code, where value is the number written on the wire. 0 is the proto3
  // default and is never written by the parent encode.
  enum class FailureCode(
    override val value: Int,
  ) : WireEnum {
    FAILURE_CODE_UNSPECIFIED(0),
    TIMEOUT(1),
    ;

    companion object {
      /**
       * EnumAdapter looks constants up through fromValue. A null result makes decode throw
       * EnumConstantNotFoundException, which the parent decode catches.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<FailureCode> = object : EnumAdapter<FailureCode>(
        FailureCode::class, 
        PROTO_3, 
        FAILURE_CODE_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): FailureCode? = FailureCode.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): FailureCode? = when (value) {
        0 -> FAILURE_CODE_UNSPECIFIED
        1 -> TIMEOUT
        else -> null
      }
    }
  }

  // Result of the operation, with wire numbers 0 to 3. STATUS_UNSPECIFIED is the default and is
  // left out on encode.
  enum class Status(
    override val value: Int,
  ) : WireEnum {
    STATUS_UNSPECIFIED(0),
    SUCCEEDED(1),
    FAILED(2),
    /**
     * UNKNOWN is an ordinary constant with wire number 3. A number the enum does not list does not
     * map to it; the parent decode keeps that number in unknownFields.
     */
    UNKNOWN(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Status> = object : EnumAdapter<Status>(
        Status::class, 
        PROTO_3, 
        STATUS_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Status? = Status.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Status? = when (value) {
        0 -> STATUS_UNSPECIFIED
        1 -> SUCCEEDED
        2 -> FAILED
        3 -> UNKNOWN
        else -> null
      }
    }
  }

  // Kind of operation, numbered 0 to 8. Each number is five less than the tag of the like-named
  // group member (ACTIVATION 1 matches tag 6, CASHOUT_VOID 8 matches tag 13), but nothing in this
  // code links the two.
  enum class Type(
    override val value: Int,
  ) : WireEnum {
    TYPE_UNSPECIFIED(0),
    ACTIVATION(1),
    DEACTIVATION(2),
    RELOAD(3),
    CASHOUT(4),
    BALANCE_CHECK(5),
    ACTIVATION_VOID(6),
    RELOAD_VOID(7),
    CASHOUT_VOID(8),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Type> = object : EnumAdapter<Type>(
        Type::class, 
        PROTO_3, 
        TYPE_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Type? = Type.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Type? = when (value) {
        0 -> TYPE_UNSPECIFIED
        1 -> ACTIVATION
        2 -> DEACTIVATION
        3 -> RELOAD
        4 -> CASHOUT
        5 -> BALANCE_CHECK
        6 -> ACTIVATION_VOID
        7 -> RELOAD_VOID
        8 -> CASHOUT_VOID
        else -> null
      }
    }
  }

  companion object {
    /**
     * Top-level adapter. Its type URL identifies the message when it is packed in a
     * google.protobuf.Any.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<GiftCardOperation> = object : ProtoAdapter<GiftCardOperation>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiftCardOperation::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.GiftCardOperation", 
      PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // Sums the same fields that encode writes. A field is skipped when it is null, or, for the
      // three enums, when it is at its zero constant.
      override fun encodedSize(value: GiftCardOperation): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.id)
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.object_)
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.gift_card)
        size += ProtoAdapter.BOOL_VALUE.encodedSizeWithTag(4, value.livemode)
        // Example: type RELOAD costs 2 bytes (a tag byte for field 5 plus varint 3).
        // TYPE_UNSPECIFIED costs 0, matching the skip in encode.
        if (value.type != Type.TYPE_UNSPECIFIED) size += Type.ADAPTER.encodedSizeWithTag(5, value.type)
        // At most one of these eight lines adds bytes, because the other members are null and
        // encodedSizeWithTag returns 0 for null.
        size += OperationDetail.ADAPTER.encodedSizeWithTag(6, value.activation)
        size += OperationDetail.ADAPTER.encodedSizeWithTag(7, value.deactivation)
        size += OperationDetail.ADAPTER.encodedSizeWithTag(8, value.reload)
        size += OperationDetail.ADAPTER.encodedSizeWithTag(9, value.cashout)
        size += OperationDetail.ADAPTER.encodedSizeWithTag(10, value.balance_check)
        size += VoidDetail.ADAPTER.encodedSizeWithTag(11, value.activation_void)
        size += VoidDetail.ADAPTER.encodedSizeWithTag(12, value.reload_void)
        size += VoidDetail.ADAPTER.encodedSizeWithTag(13, value.cashout_void)
        size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(14, value.on_behalf_of)
        size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(15, value.created)
        size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(16, value.completed_at)
        if (value.status != Status.STATUS_UNSPECIFIED) size += Status.ADAPTER.encodedSizeWithTag(17, value.status)
        if (value.failure_code != FailureCode.FAILURE_CODE_UNSPECIFIED) size += FailureCode.ADAPTER.encodedSizeWithTag(18, value.failure_code)
        return size
      }

      // Writes regular fields in the tag order 1–5 and then 14–18, followed by the group and then
      // unknownFields. encode(ReverseProtoWriter) must mirror exactly this sequence.
      override fun encode(writer: ProtoWriter, value: GiftCardOperation) {
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.id)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.object_)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.gift_card)
        ProtoAdapter.BOOL_VALUE.encodeWithTag(writer, 4, value.livemode)
        // Leaving out the zero constant is safe: a decoder that sees no tag 5 falls back to
        // TYPE_UNSPECIFIED, which is the same value.
        if (value.type != Type.TYPE_UNSPECIFIED) Type.ADAPTER.encodeWithTag(writer, 5, value.type)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 14, value.on_behalf_of)
        ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 15, value.created)
        ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 16, value.completed_at)
        if (value.status != Status.STATUS_UNSPECIFIED) Status.ADAPTER.encodeWithTag(writer, 17, value.status)
        if (value.failure_code != FailureCode.FAILURE_CODE_UNSPECIFIED) FailureCode.ADAPTER.encodeWithTag(writer, 18, value.failure_code)
        // Oneof fields are written after the regular fields.
        OperationDetail.ADAPTER.encodeWithTag(writer, 6, value.activation)
        OperationDetail.ADAPTER.encodeWithTag(writer, 7, value.deactivation)
        OperationDetail.ADAPTER.encodeWithTag(writer, 8, value.reload)
        OperationDetail.ADAPTER.encodeWithTag(writer, 9, value.cashout)
        OperationDetail.ADAPTER.encodeWithTag(writer, 10, value.balance_check)
        VoidDetail.ADAPTER.encodeWithTag(writer, 11, value.activation_void)
        VoidDetail.ADAPTER.encodeWithTag(writer, 12, value.reload_void)
        VoidDetail.ADAPTER.encodeWithTag(writer, 13, value.cashout_void)
        // Unknown bytes go after all known fields, so unrecognised tags from a decoded message are
        // re-emitted at the end.
        writer.writeBytes(value.unknownFields)
      }

      // Call-for-call reverse of the forward encode. A new field must go into the mirrored
      // position in both overloads, or the two writers will produce different byte orders.
      override fun encode(writer: ReverseProtoWriter, value: GiftCardOperation) {
        writer.writeBytes(value.unknownFields)
        VoidDetail.ADAPTER.encodeWithTag(writer, 13, value.cashout_void)
        VoidDetail.ADAPTER.encodeWithTag(writer, 12, value.reload_void)
        VoidDetail.ADAPTER.encodeWithTag(writer, 11, value.activation_void)
        OperationDetail.ADAPTER.encodeWithTag(writer, 10, value.balance_check)
        OperationDetail.ADAPTER.encodeWithTag(writer, 9, value.cashout)
        OperationDetail.ADAPTER.encodeWithTag(writer, 8, value.reload)
        OperationDetail.ADAPTER.encodeWithTag(writer, 7, value.deactivation)
        OperationDetail.ADAPTER.encodeWithTag(writer, 6, value.activation)
        if (value.failure_code != FailureCode.FAILURE_CODE_UNSPECIFIED) FailureCode.ADAPTER.encodeWithTag(writer, 18, value.failure_code)
        if (value.status != Status.STATUS_UNSPECIFIED) Status.ADAPTER.encodeWithTag(writer, 17, value.status)
        ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 16, value.completed_at)
        ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 15, value.created)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 14, value.on_behalf_of)
        if (value.type != Type.TYPE_UNSPECIFIED) Type.ADAPTER.encodeWithTag(writer, 5, value.type)
        ProtoAdapter.BOOL_VALUE.encodeWithTag(writer, 4, value.livemode)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.gift_card)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.object_)
        ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.id)
      }

      // Each local starts at the constructor default and is overwritten as tags arrive, so an
      // absent tag and a default value decode the same way.
      override fun decode(reader: ProtoReader): GiftCardOperation {
        var id: String? = null
        var object_: String? = null
        var gift_card: String? = null
        var livemode: Boolean? = null
        var type: Type = Type.TYPE_UNSPECIFIED
        var activation: OperationDetail? = null
        var deactivation: OperationDetail? = null
        var reload: OperationDetail? = null
        var cashout: OperationDetail? = null
        var balance_check: OperationDetail? = null
        var activation_void: VoidDetail? = null
        var reload_void: VoidDetail? = null
        var cashout_void: VoidDetail? = null
        var on_behalf_of: String? = null
        var created: Long? = null
        var completed_at: Long? = null
        var status: Status = Status.STATUS_UNSPECIFIED
        var failure_code: FailureCode = FailureCode.FAILURE_CODE_UNSPECIFIED
        // forEachTag loops to the end of this message and returns the bytes of every field
        // recorded through readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING_VALUE.decode(reader)
            2 -> object_ = ProtoAdapter.STRING_VALUE.decode(reader)
            3 -> gift_card = ProtoAdapter.STRING_VALUE.decode(reader)
            4 -> livemode = ProtoAdapter.BOOL_VALUE.decode(reader)
            // A number Type does not list makes decode throw EnumConstantNotFoundException. The
            // catch leaves type unchanged and records the raw number as a varint under tag 5.
            // Example: wire value 12 leaves type at TYPE_UNSPECIFIED, and a later encode writes
            // tag 5 = 12 back out from unknownFields.
            5 -> try {
              type = Type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each member decodes into its own local. If the input carries two different group
            // tags, both locals are non-null and the constructor below throws
            // IllegalArgumentException. The same tag twice simply keeps the later value.
            6 -> activation = OperationDetail.ADAPTER.decode(reader)
            7 -> deactivation = OperationDetail.ADAPTER.decode(reader)
            8 -> reload = OperationDetail.ADAPTER.decode(reader)
            9 -> cashout = OperationDetail.ADAPTER.decode(reader)
            10 -> balance_check = OperationDetail.ADAPTER.decode(reader)
            11 -> activation_void = VoidDetail.ADAPTER.decode(reader)
            12 -> reload_void = VoidDetail.ADAPTER.decode(reader)
            13 -> cashout_void = VoidDetail.ADAPTER.decode(reader)
            14 -> on_behalf_of = ProtoAdapter.STRING_VALUE.decode(reader)
            15 -> created = ProtoAdapter.INT64_VALUE.decode(reader)
            16 -> completed_at = ProtoAdapter.INT64_VALUE.decode(reader)
            // Same fallback as tag 5: an unlisted status number goes into unknownFields under tag
            // 17, and status keeps its previous value.
            17 -> try {
              status = Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Same fallback under tag 18 for failure codes other than 0 and 1.
            18 -> try {
              failure_code = FailureCode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Construction runs the init check, so decode can fail with IllegalArgumentException as
        // well as with errors raised by the reader.
        return GiftCardOperation(
          id = id,
          object_ = object_,
          gift_card = gift_card,
          livemode = livemode,
          type = type,
          activation = activation,
          deactivation = deactivation,
          reload = reload,
          cashout = cashout,
          balance_check = balance_check,
          activation_void = activation_void,
          reload_void = reload_void,
          cashout_void = cashout_void,
          on_behalf_of = on_behalf_of,
          created = created,
          completed_at = completed_at,
          status = status,
          failure_code = failure_code,
          unknownFields = unknownFields
        )
      }

      // Redacted copy. Nullable scalars go through their wrapper adapters' redact, and each group
      // member goes through its nested adapter's redact. unknownFields are dropped, and type,
      // status and failure_code are kept unchanged. At most one member is non-null going in, so
      // the copy passes the init check.
      override fun redact(value: GiftCardOperation): GiftCardOperation = value.copy(
        id = value.id?.let { ProtoAdapter.STRING_VALUE.redact(it) },
        object_ = value.object_?.let { ProtoAdapter.STRING_VALUE.redact(it) },
        gift_card = value.gift_card?.let { ProtoAdapter.STRING_VALUE.redact(it) },
        livemode = value.livemode?.let { ProtoAdapter.BOOL_VALUE.redact(it) },
        activation = value.activation?.let(OperationDetail.ADAPTER::redact),
        deactivation = value.deactivation?.let(OperationDetail.ADAPTER::redact),
        reload = value.reload?.let(OperationDetail.ADAPTER::redact),
        cashout = value.cashout?.let(OperationDetail.ADAPTER::redact),
        balance_check = value.balance_check?.let(OperationDetail.ADAPTER::redact),
        activation_void = value.activation_void?.let(VoidDetail.ADAPTER::redact),
        reload_void = value.reload_void?.let(VoidDetail.ADAPTER::redact),
        cashout_void = value.cashout_void?.let(VoidDetail.ADAPTER::redact),
        on_behalf_of = value.on_behalf_of?.let { ProtoAdapter.STRING_VALUE.redact(it) },
        created = value.created?.let { ProtoAdapter.INT64_VALUE.redact(it) },
        completed_at = value.completed_at?.let { ProtoAdapter.INT64_VALUE.redact(it) },
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Version id used for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * DSL entry point, for example GiftCardOperation.build { id = x; reload(detail) }. Calling the
     * group setter instead of assigning the var keeps the group valid.
     */
    inline fun build(body: GiftCardOperation.Builder.() -> Unit): GiftCardOperation =
        Builder().apply(body).build()
  }
}
