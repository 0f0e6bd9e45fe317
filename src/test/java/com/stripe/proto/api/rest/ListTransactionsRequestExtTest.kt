package com.stripe.proto.api.rest

import com.stripe.proto.api.rest.ListTransactionsRequestExt.addListTransactionsRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test

class ListTransactionsRequestExtTest {
    @Test
    fun unsetFiltersAreLeftOutButTheReaderIsAlwaysSent() {
        val request = ListTransactionsRequest(limit = 10, terminal_reader = "tmr_1", last4 = "4242")
        val url = "http://127.0.0.1/v1/transactions".toHttpUrl().newBuilder()
            .addListTransactionsRequest(request, "").build()
        assertEquals("limit=10&terminal_reader=tmr_1&last4=4242", url.query)
    }
}
