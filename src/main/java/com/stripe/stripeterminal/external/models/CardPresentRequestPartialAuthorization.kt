package com.stripe.stripeterminal.external.models

/**
 * Whether a card-present payment asks for partial authorization.
 */
enum class CardPresentRequestPartialAuthorization {
    IF_AVAILABLE,
    NEVER,
}
