package com.stripe.stripeterminal.internal.common.enum_

/**
 * The kind of reader that an adapter drives.
 */
enum class AdapterType {
    BBPOS,
    EMBEDDED,
    HANDOFF,
}
