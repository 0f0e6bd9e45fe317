/*
 * Copies a ListTransactionsRequest into an OkHttp request in one of three shapes: URL query
 * parameters, a URL-encoded form body, or multipart form-data parts. The three builder extensions
 * follow the same field order and the same rule: an optional field that is null is skipped, while
 * terminal_reader is always written. Every key passes through wrapWith with the caller's context
 * before it is added, so the same message can be placed under different keys. Each extension
 * returns the builder it was called on, so the calls can be chained before build().
 */
package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith

import kotlin.reflect.KProperty1

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

object ListTransactionsRequestExt {
    /**
     * Add the fields from [ListTransactionsRequest] onto an HTTP URL as query parameters.
     */
    fun HttpUrl.Builder.addListTransactionsRequest(message: ListTransactionsRequest, context: String) = apply {
        message.query?.let { addQueryParameter("query".wrapWith(context), it.toString()) }
        message.limit?.let { addQueryParameter("limit".wrapWith(context), it.toString()) }
        message.page?.let { addQueryParameter("page".wrapWith(context), it.toString()) }
        // terminal_reader has no null check, so it is added on every call with whatever its
        // toString() returns.
        addQueryParameter("terminal_reader".wrapWith(context), message.terminal_reader.toString())
        message.created?.let { addQueryParameter("created".wrapWith(context), it.toString()) }
        message.last4?.let { addQueryParameter("last4".wrapWith(context), it.toString()) }
        message.amount?.let { addQueryParameter("amount".wrapWith(context), it.toString()) }
        message.x_terminal_standalone_note?.let { addQueryParameter("x_terminal_standalone_note".wrapWith(context), it.toString()) }
        message.terminal_location?.let { addQueryParameter("terminal_location".wrapWith(context), it.toString()) }
    }

    /**
     * Add the fields from [ListTransactionsRequest] onto a form body.
     */
    fun FormBody.Builder.addListTransactionsRequest(message: ListTransactionsRequest, context: String) = apply {
        message.query?.let { add("query".wrapWith(context), it.toString()) }
        message.limit?.let { add("limit".wrapWith(context), it.toString()) }
        message.page?.let { add("page".wrapWith(context), it.toString()) }
        add("terminal_reader".wrapWith(context), message.terminal_reader.toString())
        message.created?.let { add("created".wrapWith(context), it.toString()) }
        message.last4?.let { add("last4".wrapWith(context), it.toString()) }
        message.amount?.let { add("amount".wrapWith(context), it.toString()) }
        message.x_terminal_standalone_note?.let { add("x_terminal_standalone_note".wrapWith(context), it.toString()) }
        message.terminal_location?.let { add("terminal_location".wrapWith(context), it.toString()) }
    }

    /**
     * Add the fields from [ListTransactionsRequest] onto a multipart body as form data parts.
     */
    fun MultipartBody.Builder.addListTransactionsRequest(message: ListTransactionsRequest, context: String) = apply {
        message.query?.let { addFormDataPart("query".wrapWith(context), it.toString()) }
        message.limit?.let { addFormDataPart("limit".wrapWith(context), it.toString()) }
        message.page?.let { addFormDataPart("page".wrapWith(context), it.toString()) }
        addFormDataPart("terminal_reader".wrapWith(context), message.terminal_reader.toString())
        message.created?.let { addFormDataPart("created".wrapWith(context), it.toString()) }
        message.last4?.let { addFormDataPart("last4".wrapWith(context), it.toString()) }
        message.amount?.let { addFormDataPart("amount".wrapWith(context), it.toString()) }
        message.x_terminal_standalone_note?.let { addFormDataPart("x_terminal_standalone_note".wrapWith(context), it.toString()) }
        message.terminal_location?.let { addFormDataPart("terminal_location".wrapWith(context), it.toString()) }
    }

    /**
     * Reads the value of the property from the message instance.
     */
    fun KProperty1<ListTransactionsRequest, *>.getSanitizedProperty(message: ListTransactionsRequest): Any? =
        get(message)
}
