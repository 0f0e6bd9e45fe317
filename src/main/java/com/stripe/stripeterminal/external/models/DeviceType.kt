package com.stripe.stripeterminal.external.models

/**
 * The kind of reader the terminal is connected to.
 */
enum class DeviceType {
    UNKNOWN,
}
