package com.stripe.hardware.status

// The sounds a reader plays: SUCCESS for a card read, ALERT for a problem.
enum class AudioAlertType {
    SUCCESS,
    ALERT,
}
