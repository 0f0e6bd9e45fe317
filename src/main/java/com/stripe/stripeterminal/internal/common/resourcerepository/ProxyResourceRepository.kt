package com.stripe.stripeterminal.internal.common.resourcerepository

import com.google.gson.JsonParser
import com.stripe.currency.Amount
import com.stripe.giftcards.GiftCard
import com.stripe.giftcards.GiftCardBrand
import com.stripe.proto.api.rest.ActivateGiftCardRequest
import com.stripe.proto.api.rest.ActivateGiftCardRequestExt.addActivateGiftCardRequest
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.simoffline.SimulatedOfflineInterceptor
import com.stripe.stripeterminal.internal.common.simoffline.SimulatedOfflineModeHelper
import com.stripe.stripeterminal.internal.common.simoffline.SimulatedOfflineModeRepository
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reaches the API's resources at [baseUrl]; its requests fail while offline mode is simulated. A request
 * that fails to reach the API (an [IOException]) fails as a [TerminalException] with it as its cause.
 */
internal class ProxyResourceRepository(
    private val baseUrl: HttpUrl,
    offlineModeRepository: SimulatedOfflineModeRepository,
) {
    private val client = OkHttpClient.Builder()
        .addInterceptor(SimulatedOfflineInterceptor(SimulatedOfflineModeHelper({ offlineModeRepository.configuration })))
        .build()

    fun createAndActivateGiftCard(
        paymentMethodData: PaymentMethodData,
        amount: Amount?,
        brand: GiftCardBrand,
    ): ActivateGiftCardResourceResult {
        val message = ActivateGiftCardRequest(
            id = paymentMethodData.cardId,
            balance = amount?.let { ActivateGiftCardRequest.Balance(amount = it.value, currency = it.currency) },
        )
        val form = FormBody.Builder().addActivateGiftCardRequest(message, "").add("brand", brand.name).build()
        val request = Request.Builder().url(baseUrl.resolve("v1/gift_cards/activate")!!).post(form).build()
        try {
            client.newCall(request).execute().use { response ->
                val json = JsonParser.parseString(response.body!!.string()).asJsonObject
                check(response.isSuccessful) { "Gift card activation refused: ${json.getAsJsonObject("error")?.get("message")}" }
                val balance = json.getAsJsonObject("balance")
                return ActivateGiftCardResourceResult(
                    giftCard = GiftCard(json.get("id").asString),
                    balance = Amount(balance.get("amount").asLong, balance.get("currency").asString),
                )
            }
        } catch (e: IOException) {
            throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Gift card activation failed: ${e.message}", e)
        }
    }
}
