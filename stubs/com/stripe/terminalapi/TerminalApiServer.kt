// Stand-in for the terminal's REST API, a server that can't be had here: answers on this machine's loopback.
package com.stripe.terminalapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Activates gift cards from the form that the SDK posts: the balance that the form asks for becomes
 * the card's balance. A form without a positive balance is refused with 400.
 */
class TerminalApiServer(port: Int = System.getProperty("terminalapi.port", "0").toInt()) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/v1/gift_cards/activate") { exchange -> activate(exchange) }
        server.start()
    }

    private fun activate(exchange: HttpExchange) {
        val form = exchange.requestBody.readBytes().decodeToString().split("&").filter { it.isNotEmpty() }
            .associate { pair -> pair.split("=", limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it.getOrElse(1) { "" } } }
        val amount = form["balance[amount]"]?.toLongOrNull()
        val currency = form["balance[currency]"]
        if (amount == null || amount <= 0 || currency == null) {
            reply(exchange, 400, """{"error":{"message":"A positive balance is required."}}""")
        } else {
            reply(exchange, 200, """{"id":"gc_${form["id"]}","balance":{"amount":$amount,"currency":"$currency"}}""")
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
