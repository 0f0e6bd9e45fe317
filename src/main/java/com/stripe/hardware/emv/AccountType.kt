package com.stripe.hardware.emv

/**
 * The account that the cardholder chose to pay from.
 */
enum class AccountType {
    DEFAULT,
    SAVINGS,
    CHEQUE,
    CREDIT,
}
