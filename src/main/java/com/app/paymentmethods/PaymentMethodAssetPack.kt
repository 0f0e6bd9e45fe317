package com.app.paymentmethods

import com.zalratec.messages.Messages as Labels
import com.zalratec.ui.Message as DisplayText
import okio.ByteString

internal sealed interface PaymentMethodAssetPack {

    public fun toLabel(): DisplayText

    /**
     * Asset pack whose name, description, icon and color are resource ids.
     */
    public data class OnDeviceResources(
        val nameRes: Int,
        val descriptionRes: Int?,
        val iconRes: Int,
        val colorRes: Int,
    ) : PaymentMethodAssetPack {
        /**
         * Only the name resource feeds the label; description, icon and color are not used here.
         */
        override fun toLabel(): DisplayText = Labels.PaymentMethodLabel(nameRes)
    }

    /**
     * Asset pack with a literal name and description, icon bytes and a color value.
     */
    public data class LuxePaymentMethodAssetPack(
        val name: String,
        val description: String?,
        val icon: ByteString,
        val color: Int,
    ) : PaymentMethodAssetPack {
        /**
         * The literal name becomes the label unchanged.
         */
        override fun toLabel(): DisplayText = Labels.LuxePaymentMethodLabel(name)
    }
}
