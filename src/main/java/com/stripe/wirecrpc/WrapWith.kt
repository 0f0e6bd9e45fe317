@file:JvmName("WireCrpc")

package com.stripe.wirecrpc

/**
 * Nests a form or query key under [context], as `context[key]`; an empty context leaves the key as
 * it is.
 */
fun wrapWith(key: String, context: String): String = if (context.isEmpty()) key else "$context[$key]"

@JvmName("wrapKeyWith")
fun String.wrapWith(context: String): String = wrapWith(this, context)
