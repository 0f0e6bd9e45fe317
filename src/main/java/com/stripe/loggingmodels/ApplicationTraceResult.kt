package com.stripe.loggingmodels

/**
 * The result that closes an [ApplicationTrace].
 */
class ApplicationTraceResult
