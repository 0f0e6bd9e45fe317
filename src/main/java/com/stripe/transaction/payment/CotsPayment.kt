/*
 * Turns optional EMV TLV data, encrypted track 2, cryptogram, and encrypted EMV and PIN blocks
 * into card-present request details. The init block reads a source type from the parsed TLV data,
 * builds one RequestedCardPresent and stores it in the inherited restSource. toString masks every
 * field.
 */
package com.stripe.transaction.payment

import com.stripe.hardware.emv.SourceType
import com.stripe.hardware.emv.TlvMap
import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent
import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent.StandardEncryptionType

data class CotsPayment(
    @Sensitive val emvData: String? = null,
    @Sensitive val encryptedTrack2: String? = null,
    @Sensitive val cryptogram: String? = null,
    @Sensitive val encryptedEmv: StandardEncryptionType? = null,
    @Sensitive val encryptedPin: StandardEncryptionType? = null
) : Payment() {

    /**
     * The cryptogram and its pdk_aes type are sent only alongside encrypted track 2.
     */
    init {
        val emvDataMap = emvData?.let { TlvMap.toTlvMap(it) }
        // No emvData, or no source type in it, means card_present.
        val sourceType = emvDataMap?.sourceType ?: SourceType.CARD_PRESENT

        // The same card-present details are sent as card_present or interac_present, depending on the source type
        val present = RequestedCardPresent(
            wallet = "emv",
            previous_id = "contactless_emv",
            encrypted_pin = encryptedPin,
            emv_data = RequestedCardPresent.Emv(
                format = "contactless",
                encryption_data = RequestedCardPresent.EncryptionData(
                    format = RequestedCardPresent.Emv.Format.track_2,
                    encrypted_emv = encryptedEmv
                ),
                encrypted_track_2 = encryptedTrack2
            ),
            cryptogram_type = if (encryptedTrack2 != null) "pdk_aes" else null,
            cryptogram = if (encryptedTrack2 != null) cryptogram else null
        )

        // At most one of card_present and interac_present is set; any other source type leaves
        // both null.
        restSource = restSource.copy(
            source_type = sourceType.name.lowercase(),
            card_present = if (sourceType == SourceType.CARD_PRESENT) present else null,
            interac_present = if (sourceType == SourceType.INTERAC_PRESENT) present else null
        )
    }

    /**
     * Replaces the data-class toString so that no sensitive value is printed.
     */
    override fun toString(): String =
        "CotsPayment(emvData=\u2588\u2588, encryptedTrack2=\u2588\u2588, cryptogram=\u2588\u2588, encryptedEmv=\u2588\u2588, encryptedPin=\u2588\u2588)"
}
