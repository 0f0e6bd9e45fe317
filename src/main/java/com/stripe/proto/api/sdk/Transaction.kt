/*
 * Holds an optional Charge and a refund-permission flag as an immutable proto3 message, and its
 * companion ProtoAdapter converts it to and from bytes. Instances come from the constructor, copy,
 * the Builder or the companion build block, and newBuilder turns an instance back into a Builder
 * with the same values and unknown bytes. Fields holding their proto3 default are left out of the
 * encoding. Bytes for tags this message does not know are kept in unknownFields, so a
 * decode-then-encode round trip carries them along.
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
import com.stripe.proto.model.rest.Charge
import okio.ByteString

class Transaction(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.model.rest.Charge#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val charge: Charge? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasPermissionToRefund",
        schemaIndex = 1
    )
    val has_permission_to_refund: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Transaction, Transaction.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.charge = charge
        builder.has_permission_to_refund = has_permission_to_refund
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown bytes take part in equality, so two instances with the same charge and flag but
     * different unrecognised tags are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Transaction) return false
        if (unknownFields != other.unknownFields) return false
        if (charge != other.charge) return false
        if (has_permission_to_refund != other.has_permission_to_refund) return false
        return true
    }

    /**
     * The hash is cached in the base message's hashCode field, where 0 means not yet computed, so
     * a result that happens to be 0 is computed again on each call. Each step multiplies by 37
     * before adding the next field, and a null charge counts as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (charge?.hashCode() ?: 0)
            result = result * 37 + has_permission_to_refund.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null charge is left out of the text, but the flag is always printed, even when false.
        if (charge != null) result += """charge=$charge"""
        result += """has_permission_to_refund=$has_permission_to_refund"""
        return result.joinToString(prefix = "Transaction{", separator = ", ", postfix = "}")
    }

    fun copy(
        charge: Charge? = this.charge,
        has_permission_to_refund: Boolean = this.has_permission_to_refund,
        unknownFields: ByteString = this.unknownFields
    ): Transaction = Transaction(charge, has_permission_to_refund, unknownFields)

    /**
     * Each setter returns the Builder so calls chain, and build snapshots the current values
     * together with any unknown fields added through addUnknownFields.
     */
    class Builder : Message.Builder<Transaction, Builder>() {
        @JvmField
        var charge: Charge? = null

        @JvmField
        var has_permission_to_refund: Boolean = false

        fun charge(charge: Charge?) = apply {
            this.charge = charge
        }

        fun has_permission_to_refund(has_permission_to_refund: Boolean) = apply {
            this.has_permission_to_refund = has_permission_to_refund
        }

        override fun build(): Transaction = Transaction(charge, has_permission_to_refund, buildUnknownFields())
    }

    companion object {
        /**
         * encodedSize must count exactly the bytes the two encode methods write, because the
         * forward writer uses it for this message's length prefix when it is nested.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Transaction> = object : ProtoAdapter<Transaction>(
            FieldEncoding.LENGTH_DELIMITED, 
            Transaction::class, 
            "type.googleapis.com/com.stripe.proto.api.sdk.Transaction", 
            Syntax.PROTO_3, 
            null, 
            "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
        ) {
            override fun encodedSize(value: Transaction): Int {
                var size = value.unknownFields.size
                if (value.charge != null) size += Charge.ADAPTER.encodedSizeWithTag(1, value.charge)
                // A true flag costs two bytes, one for the tag-2 varint key and one for the value,
                // and false writes nothing.
                if (value.has_permission_to_refund != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_permission_to_refund)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Transaction) {
                if (value.charge != null) Charge.ADAPTER.encodeWithTag(writer, 1, value.charge)
                if (value.has_permission_to_refund != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_permission_to_refund)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end backwards, so unknown bytes go
            // first and fields follow in descending tag order, giving the same final layout as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Transaction) {
                writer.writeBytes(value.unknownFields)
                if (value.has_permission_to_refund != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_permission_to_refund)
                }
                if (value.charge != null) Charge.ADAPTER.encodeWithTag(writer, 1, value.charge)
            }

            // Fields absent from the input keep the defaults set here. A repeated tag replaces the
            // earlier value, and forEachTag returns whatever readUnknownField collected.
            override fun decode(reader: ProtoReader): Transaction {
                var charge: Charge? = null
                var has_permission_to_refund = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> charge = Charge.ADAPTER.decode(reader)
                        2 -> has_permission_to_refund = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Transaction(
                    charge = charge,
                    has_permission_to_refund = has_permission_to_refund,
                    unknownFields = unknownFields
                )
            }

            // Drops unknown bytes, passes the charge through its own adapter's redact and leaves
            // the flag as it is.
            override fun redact(value: Transaction): Transaction = value.copy(
                charge = value.charge?.let(Charge.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Example: build { has_permission_to_refund = true } gives a message with no charge whose
         * encoding is two bytes long.
         */
        fun build(block: Builder.() -> Unit): Transaction = Builder().apply(block).build()
    }
}
