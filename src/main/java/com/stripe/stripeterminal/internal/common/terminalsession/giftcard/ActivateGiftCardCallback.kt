/*
 * Receives a gift card activation result through onSuccess; it also extends ErrorCallback.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.stripeterminal.external.callable.ErrorCallback

interface ActivateGiftCardCallback : ErrorCallback {

  fun onSuccess(result: ActivateGiftCardResult)
}
