package com.stripe.stripeterminal.external.models

/**
 * How a setup intent's payment method is collected.
 */
class CollectSetupIntentConfiguration {
    /**
     * Why the payment method is collected.
     */
    enum class CollectionReason {
        SAVE_CARD,
        VERIFY,
    }
}
