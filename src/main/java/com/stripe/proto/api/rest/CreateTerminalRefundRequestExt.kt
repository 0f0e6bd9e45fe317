/*
 * Extension functions that flatten a `CreateTerminalRefundRequest` into name/value pairs for an
 * okhttp URL query, form body or multipart body. All three follow the same pattern: `charge` is
 * added only when non-null, each `expand` element becomes its own entry, and `amount` is always
 * added. Every key is built by `wrapWith` from the field name and the caller's `context`.
 */
package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

object CreateTerminalRefundRequestExt {
  fun HttpUrl.Builder.addCreateTerminalRefundRequest(
    message: CreateTerminalRefundRequest,
    context: String,
  ): HttpUrl.Builder {
        message.charge.also {
      if (it != null) {
        addQueryParameter(wrapWith("charge", context), it.toString())
      }
    }
        // Each element adds a separate pair under the same key ending in "[]". Two elements give
        // two entries, and an empty list gives none.
        message.expand.forEach {
      if (it != null) {
        addQueryParameter(wrapWith("expand", context) + "[]", it.toString())
      }
    }
        // Added even when 0, unlike the protobuf encoding, which omits a zero amount.
        addQueryParameter(wrapWith("amount", context), message.amount.toString())
    return this
  }

  fun FormBody.Builder.addCreateTerminalRefundRequest(
    message: CreateTerminalRefundRequest,
    context: String,
  ): FormBody.Builder {
        message.charge.also {
      if (it != null) {
        add(wrapWith("charge", context), it.toString())
      }
    }
        message.expand.forEach {
      if (it != null) {
        add(wrapWith("expand", context) + "[]", it.toString())
      }
    }
        // Same key rules as the query version, written as form fields instead.
        add(wrapWith("amount", context), message.amount.toString())
    return this
  }

  fun MultipartBody.Builder.addCreateTerminalRefundRequest(
    message: CreateTerminalRefundRequest,
    context: String,
  ): MultipartBody.Builder {
        message.charge.also {
      if (it != null) {
        addFormDataPart(wrapWith("charge", context), it.toString())
      }
    }
        message.expand.forEach {
      if (it != null) {
        addFormDataPart(wrapWith("expand", context) + "[]", it.toString())
      }
    }
        // Same key rules again, each value written as its own multipart form-data part.
        addFormDataPart(wrapWith("amount", context), message.amount.toString())
    return this
  }

  /**
   * Returns the property's value read from `message`, unchanged.
   */
  fun KProperty1<CreateTerminalRefundRequest, *>.getSanitizedProperty(
    message: CreateTerminalRefundRequest,
  ): Any? = get(message)
}
