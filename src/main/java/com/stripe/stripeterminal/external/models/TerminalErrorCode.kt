package com.stripe.stripeterminal.external.models

/**
 * Why a terminal operation failed.
 */
enum class TerminalErrorCode {
    UNSUPPORTED_OPERATION,
    FEATURE_NOT_ENABLED_ON_ACCOUNT,
    UNEXPECTED_SDK_ERROR,
    READER_COMMUNICATION_ERROR,
    CANCELED,
}
