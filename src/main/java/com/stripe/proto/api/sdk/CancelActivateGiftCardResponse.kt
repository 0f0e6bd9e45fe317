/*
 * Models a protobuf message with no declared fields, whose whole content is the raw unknown-field
 * bytes it was decoded with. Decoding treats every tag as unknown and keeps those bytes, and
 * encoding writes them back unchanged, so an empty input gives zero output bytes. Equality,
 * hashing, copy and the Builder depend on those bytes alone, and redact discards them.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Response without fields; only unknown fields are carried.
 */
class CancelActivateGiftCardResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CancelActivateGiftCardResponse, CancelActivateGiftCardResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Passing the unknown bytes to the builder lets build() return a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelActivateGiftCardResponse) return false
    // The unknown bytes are the only state, so two instances decoded from the same bytes are
    // equal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown bytes are left out of the text, so every instance prints the same string.
   */
  override fun toString(): String = "CancelActivateGiftCardResponse{}"

  fun copy(unknownFields: ByteString = this.unknownFields): CancelActivateGiftCardResponse =
      CancelActivateGiftCardResponse(unknownFields)

  class Builder : Message.Builder<CancelActivateGiftCardResponse, Builder>() {
    override fun build(): CancelActivateGiftCardResponse = CancelActivateGiftCardResponse(unknownFields =
        buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CancelActivateGiftCardResponse> = object :
        ProtoAdapter<CancelActivateGiftCardResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CancelActivateGiftCardResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.CancelActivateGiftCardResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      override fun encodedSize(`value`: CancelActivateGiftCardResponse): Int {
        // The size is just the byte count of the kept unknown fields; one decoded from 5 such
        // bytes reports 5, and a default instance reports 0.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CancelActivateGiftCardResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // With a single chunk to write, the back-to-front order of the reverse writer changes
      // nothing.
      override fun encode(writer: ReverseProtoWriter, `value`: CancelActivateGiftCardResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CancelActivateGiftCardResponse {
        // Every tag goes to readUnknownField, and forEachTag returns everything read this way as
        // one ByteString.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CancelActivateGiftCardResponse(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves an instance equal to a default-constructed one.
      override fun redact(`value`: CancelActivateGiftCardResponse): CancelActivateGiftCardResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    inline fun build(body: Builder.() -> kotlin.Unit): CancelActivateGiftCardResponse {
        val builder = Builder()
        builder.body()
        return builder.build()
    }
  }
}
