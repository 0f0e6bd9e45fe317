/*
 * Builds an EMV Tlv for one requested tag from the values held in a TransactionData. The requested
 * tag string is compared with the Connect() result of each imported tag constant, and the matching
 * branch wraps the corresponding transaction field. Any tag not listed yields null, so callers
 * must be ready for no value.
 */
package com.zalratec.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.AMOUNT_AUTHORISED_BINARY
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.AMOUNT_AUTHORISED_NUMERIC
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.AMOUNT_OTHER_BINARY
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.AMOUNT_OTHER_NUMERIC
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.AMOUNT_REFERENCE_CURRENCY
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.TRANSACTION_CURRENCY_CODE
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.TRANSACTION_DATE
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard.TRANSACTION_TYPE
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.s.ds.DateUtils
import com.s.ds.toBcd

object TransactionTlvs {

    // Builds the TLV for a transaction-related tag, or null for any other tag.
    @JvmStatic
    fun getTlv(clessTransactionData: TransactionData, tag: String) =
        when (tag) {
            // Both currency tags share this branch and get the same value, the currency's numeric
            // code passed through toBcd(2). Branches are tried from top to bottom, and the first
            // one whose string equals the tag wins.
            TRANSACTION_CURRENCY_CODE.Connect(),
            AMOUNT_REFERENCE_CURRENCY.Connect() -> {
                // The tag is used as it was passed in. It equals the matched constant's string, so
                // the result is the same as writing Connect() again.
                Tlv(tag,
                    clessTransactionData.currency.numericCode.toBcd(2))
            }

            // The binary and numeric cashback tags are both built from the same
            // emvCashbackAuthorized value. The authorised-amount pair below likewise shares
            // emvAmountAuthorized.
            AMOUNT_OTHER_BINARY.Connect() -> {
                Tlv(
                    AMOUNT_OTHER_BINARY.Connect(), clessTransactionData.emvCashbackAuthorized
                )
            }

            AMOUNT_OTHER_NUMERIC.Connect() -> {
                Tlv(
                    AMOUNT_OTHER_NUMERIC.Connect(), clessTransactionData.emvCashbackAuthorized
                )
            }

            AMOUNT_AUTHORISED_BINARY.Connect() -> {
                Tlv(
                    AMOUNT_AUTHORISED_BINARY.Connect(), clessTransactionData.emvAmountAuthorized
                )
            }

            AMOUNT_AUTHORISED_NUMERIC.Connect() -> {
                Tlv(
                    AMOUNT_AUTHORISED_NUMERIC.Connect(), clessTransactionData.emvAmountAuthorized
                )
            }


            // The value is the type's emvValue, not the type object itself.
            TRANSACTION_TYPE.Connect() -> {
                Tlv(
                    TRANSACTION_TYPE.Connect(), clessTransactionData.type.emvValue
                )
            }

            // The date is converted by DateUtils.toEmvDate before it is wrapped.
            TRANSACTION_DATE.Connect() -> {
                Tlv(
                    TRANSACTION_DATE.Connect(), DateUtils.toEmvDate(clessTransactionData.transactionDate)
                )
            }

            else -> null
        }
}
