package com.sdk.steps

import com.lorlatec.flow.StepContext as TransactionContext
import com.s.ds.hexStringToBytes
import com.s.ed.Step
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.zalratec.emv.TransactionTlvs
import java.security.SecureRandom

/**
 * Puts the transaction's terminal data where the PDOL's entries find them (ProcessingData.As): the TTQ
 * in force, a fresh unpredictable number, the transaction's amounts, currency, type and date, and the
 * terminal's country code.
 */
class TerminalDataStep : Step {
    override fun execute(context: TransactionContext<*>) {
        val data = context.processingData()
        data.unpredictableNumber = ByteArray(4).also { SecureRandom().nextBytes(it) }
        data.terminalData.clear()
        data.terminalTransactionQualifiers?.let { data.terminalData.add(Tlv("9F66", it.toByteArray())) }
        data.terminalData.add(Tlv(Dashboard.UNPREDICTABLE_NUMBER.Connect(), data.unpredictableNumber))
        context.transactionData?.let { transaction ->
            listOf(Dashboard.AMOUNT_AUTHORISED_NUMERIC, Dashboard.AMOUNT_OTHER_NUMERIC, Dashboard.TRANSACTION_CURRENCY_CODE,
                Dashboard.TRANSACTION_TYPE, Dashboard.TRANSACTION_DATE)
                .mapNotNullTo(data.terminalData) { TransactionTlvs.getTlv(transaction, it.Connect()) }
        }
        context.config?.let {
            data.terminalData.add(Tlv(Dashboard.TERMINAL_COUNTRY_CODE.Connect(), it.terminalConfiguration.countryCode.hexStringToBytes()))
        }
        context.proceed()
    }
}
