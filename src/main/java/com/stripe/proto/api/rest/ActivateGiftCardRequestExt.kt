/*
 * Flattens an ActivateGiftCardRequest into URL query parameters, URL-encoded form fields or
 * multipart form parts. Each entry point adds the non-null scalar fields directly. It sends the
 * nested balance to a matching addBalance, passing the key "balance" run through wrapWith with the
 * caller's context, so balance fields are named relative to that wrapped key. Null fields add
 * nothing.
 */
package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

object ActivateGiftCardRequestExt {
  fun HttpUrl.Builder.addActivateGiftCardRequest(message: ActivateGiftCardRequest, context: String) =
      apply {
    // Values are sent as their toString text; a Long amount of 500 becomes "500".
    message.id?.also { addQueryParameter("id".wrapWith(context), it.toString()) }
    // The wrapped "balance" key becomes the context for the amount and currency keys inside
    // addBalance.
    message.balance?.also { addBalance(it, "balance".wrapWith(context)) }
  }

  fun HttpUrl.Builder.addBalance(message: ActivateGiftCardRequest.Balance, context: String) = apply {
    message.amount?.also { addQueryParameter("amount".wrapWith(context), it.toString()) }
    message.currency?.also { addQueryParameter("currency".wrapWith(context), it.toString()) }
  }

  fun FormBody.Builder.addActivateGiftCardRequest(message: ActivateGiftCardRequest, context: String) =
      apply {
    // Form fields follow the same naming and null rules as the query-parameter version.
    message.id?.also { add("id".wrapWith(context), it.toString()) }
    message.balance?.also { addBalance(it, "balance".wrapWith(context)) }
  }

  fun FormBody.Builder.addBalance(message: ActivateGiftCardRequest.Balance, context: String) = apply {
    message.amount?.also { add("amount".wrapWith(context), it.toString()) }
    message.currency?.also { add("currency".wrapWith(context), it.toString()) }
  }

  fun MultipartBody.Builder.addActivateGiftCardRequest(message: ActivateGiftCardRequest, context: String) =
      apply {
    // Multipart parts use the same wrapped keys, each as a plain form-data part.
    message.id?.also { addFormDataPart("id".wrapWith(context), it.toString()) }
    message.balance?.also { addBalance(it, "balance".wrapWith(context)) }
  }

  fun MultipartBody.Builder.addBalance(message: ActivateGiftCardRequest.Balance, context: String) = apply {
    message.amount?.also { addFormDataPart("amount".wrapWith(context), it.toString()) }
    message.currency?.also { addFormDataPart("currency".wrapWith(context), it.toString()) }
  }

  /**
   * Returns the property's value from message unchanged.
   */
  fun KProperty1<ActivateGiftCardRequest, *>.getSanitizedProperty(message:
      ActivateGiftCardRequest): Any? = get(message)
}
