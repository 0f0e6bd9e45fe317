package com.stripe.stripeterminal.internal.common.terminalsession.giftcard

import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.enum_.AdapterType

// Only BBPOS and embedded adapters are told about the outcome; others ignore it.
internal fun Adapter.notifyGiftCardOperationResult(operationResult: GiftCardOperationResult) {
  // The operation calls this on both success and failure, so other adapters never learn either
  // outcome.
  when (adapterType()) {
    AdapterType.BBPOS,
    AdapterType.EMBEDDED -> handleGiftCardOperationResult(operationResult)
    else -> Unit
  }
}
