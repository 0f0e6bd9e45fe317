package com.stripe.crpcclient

/**
 * One RPC reply: its [content], or the [error] that the other side or the transport reported.
 */
data class CrpcResponse<T>(
    val content: T?,
    val error: String? = null,
)
