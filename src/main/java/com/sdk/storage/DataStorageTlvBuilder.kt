/*
 * Builds the TLV data and the outcome objects for a data storage update from one
 * TransactionContext. Processing data, transaction data and reader configuration are captured at
 * construction, and every build method reads from these. Terminal and card data are appended in a
 * fixed order into BytesBuilder buffers, imported here as TlvWriter. buildCardDataTlvs may first
 * compute the application cryptogram and store it back on the processing data.
 * createWriteDataStorageOutcome pairs the matching configuration combination with the transaction
 * and processing data.
 */
package com.sdk.storage

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.WriteDataStorageUpdate
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.outcome.external.WriteDataStorageUpdateOutcome
import com.s.transaction.TransactionContext
import com.s.buffer.BytesBuilder as TlvWriter
import com.s.ds.DateUtils
import com.s.ds.hexStringToBytes
import com.galvevik.emv.ProprietaryTemplateDataSelect as FciProprietaryTemplate

class DataStorageTlvBuilder(private val source: TransactionContext) {
    internal val processingData = source.processingData()
    private val transactionData = source.transactionData
    private val readerConfig = source.config

    fun buildStatusTlvs(): List<Tlv> {
        // For the form factor entry, a null anywhere in the select response, FCI, proprietary
        // template, issuer data or preferred name chain gives a Tlv with null content.
        return listOf(
            Tlv(EmvTag.TRANSACTION_STATUS_INFORMATION.tag, processingData.transactionStatusInformation()),
            Tlv(EmvTag.TERMINAL_VERIFICATION_RESULTS.tag, processingData.terminalVerificationResults()),
            Tlv(
                EmvTag.FORM_FACTOR_IDENTIFIER.tag,
                (processingData.selectResponse?.fciTemplate?.fciProprietaryTemplate as FciProprietaryTemplate?)?.fciIssuerDataSelect?.applicationPreferredName?.content
            )
        )
    }

    internal fun buildUiRequest(identifier: UiRequest.MessageIdentifier): UiRequest {
        // valueQualifier is BALANCE only when a balance exists, so a null balance sends neither a
        // qualifier nor a value.
        val balance = processingData.balance
        return UiRequest(
            identifier,
            UiRequest.Status.CARD_READ_SUCCESSFULLY,
            valueQualifier = if (balance == null) null else UiRequest.ValueQualifier.BALANCE,
            value = balance,
            currencyCode = transactionData.currency.numericCode
        )
    }

    internal fun buildTerminalTlvs(): TlvWriter {
        // The TLVs come out in call order: capabilities, then authorised amount, other amount,
        // date and type, then country code and terminal type.
        return TlvWriter()
            .append(
                Tlv(
                    EmvTag.TERMINAL_CAPABILITIES.tag,
                    readerConfig.terminalConfiguration.capabilities
                )
            )
            .appendBuffer(
                TlvWriter()
                    .append(
                        Tlv(EmvTag.AMOUNT_AUTHORISED_NUMERIC.tag, transactionData.emvAmountAuthorized)
                    )
                    .append(
                        Tlv(
                            EmvTag.AMOUNT_OTHER_NUMERIC.tag,
                            transactionData.emvCashbackAuthorized
                        )
                    )
                    .append(
                        Tlv(
                            EmvTag.TRANSACTION_DATE.tag,
                            DateUtils.toEmvDate(transactionData.transactionDate)
                        )
                    )
                    .append(
                        Tlv(
                            EmvTag.TRANSACTION_TYPE.tag,
                            transactionData.type.emvValue
                        )
                    )
            )
            .appendBuffer(
                TlvWriter()
                    .append(
                        Tlv(
                            EmvTag.TERMINAL_COUNTRY_CODE.tag,
                            readerConfig.terminalConfiguration.countryCode.hexStringToBytes()
                        )
                    )
                    .append(
                        Tlv(
                            EmvTag.TERMINAL_TYPE.tag,
                            readerConfig.terminalConfiguration.terminalType.emvValue
                        )
                    )
            )
    }

    internal fun buildCardTlvs() =
        TlvWriter()
            .append(
                Tlv(EmvTag.APPLICATION_IDENTIFIER_AID_TERMINAL.tag, processingData.aidTerminal)
            )
            .append(
                Tlv(
                    EmvTag.UNPREDICTABLE_NUMBER.tag,
                    processingData.unpredictableNumber()
                )
            )
            .append(
                Tlv(
                    EmvTag.APPLICATION_VERSION_NUMBER_TERMINAL.tag,
                    readerConfig.terminalConfiguration.applicationVersionNumber.hexStringToBytes()
                )
            )

    internal fun buildCardDataTlvs() =
        with(processingData) {
            // The cryptogram is computed only when absent and is stored on processingData, so
            // later calls reuse that first value.
            if (applicationCryptogram == null)
                applicationCryptogram = computeApplicationCryptogram()

            // The order of the appends below fixes the order of the tags in the output buffer;
            // getMandatoryTlv, getTlv and getOptionalTlv are processingData's own lookups.
            TlvWriter()
                .append(
                    Tlv(EmvTag.APPLICATION_CRYPTOGRAM.tag, applicationCryptogram)
                )
                .append(
                    getMandatoryTlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag)
                )
                .append(getTlv(EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.tag))
                .append(getMandatoryTlv(EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC.tag))
                .append(getTlv(EmvTag.APPLICATION_USAGE_CONTROL.tag))
                .append(getOptionalTlv(EmvTag.CARDHOLDER_NAME.tag))
                .append(getMandatoryTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag))
                .append(getOptionalTlv(EmvTag.DEDICATED_FILE_DF_NAME.tag))
                .append(
                    Tlv(
                        EmvTag.DEDICATED_FILE_DF_NAME.tag,
                        dedicatedFileName
                    )
                )
                .append(getMandatoryTlv(EmvTag.ISSUER_APPLICATION_DATA.tag))
                .append(getTlv(EmvTag.TRACK_1_DISCRETIONARY_DATA.tag))
                .append(getTlv(EmvTag.TRACK_2_EQUIVALENT_DATA.tag))
                .append(buildPaymentAccountReferenceTlv())
        }

    internal fun buildPaymentAccountReferenceTlv(): Tlv =
        processingData.getTlv(EmvTag.PAYMENT_ACCOUNT_REFERENCE.tag).let {
            if (it != null && it.length == 29)
                it
            else
                Tlv(
                    EmvTag.PAYMENT_ACCOUNT_REFERENCE.tag,
                    null as ByteArray?
                )
        }

    fun createWriteDataStorageOutcome(): WriteDataStorageUpdateOutcome {
        // Looks up the combination for the transaction type and the entry point candidate, then
        // copies it with the candidate's adfName, or an empty string when the candidate or name is
        // missing. When nothing matches, combination is null.
        val combination = source.config.getCombination(
            source.transactionData.type, source.processingData().entryPointResult.candidate
        )?.copy(
            source.processingData()
                .entryPointResult.candidate?.adfName ?: ""
        )
        // source.processingData() is called again here rather than reading the processingData
        // field captured at construction.
        return WriteDataStorageUpdateOutcome(
            WriteDataStorageUpdate(
                combination, source.transactionData,
                source.processingData()
            )
        )
    }
}
