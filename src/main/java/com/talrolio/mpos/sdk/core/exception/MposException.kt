package com.talrolio.mpos.sdk.core.exception

/** A failure of the card-reading core, wrapping its cause. */
open class MposException(cause: Throwable) : Exception(cause)
