package com.talrolio.mpos.sdk.transaction

/** Transaction types with their EMV transaction type byte (tag 9C). */
enum class TransactionType(val emvValue: ByteArray) {
    PURCHASE(byteArrayOf(0x00)),
    PURCHASE_WITH_CASHBACK(byteArrayOf(0x09)),
    REFUND(byteArrayOf(0x20))
}
