/*
 * A Gson adapter that maps CardholderVerificationMethod to and from its string value, using N_A
 * for a null value on write and for an unknown string on read.
 */
package com.sdk.adapter

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CardholderVerificationMethodAdapter : TypeAdapter<Any?>() {
    /**
     * The value is cast to CardholderVerificationMethod, so any other non-null type throws
     * ClassCastException.
     */
    override fun write(writer: JsonWriter, value: Any?) {
        val method = value as CardholderVerificationMethod?

        writer.nullValue()
        writer.name(
            "cardholderVerificationMethod",
        )
        writer.value(
            (method ?: CardholderVerificationMethod.N_A).value,
        )
    }

    /**
     * The next token must be a plain string, because a JSON null makes nextString throw. Entries
     * are scanned in declaration order and the first whose value equals the string is returned; an
     * unrecognised string returns N_A.
     */
    override fun read(reader: JsonReader): Any {
        val name = reader.nextString()
        var method: CardholderVerificationMethod? = null

        val methods = CardholderVerificationMethod.values()
        var index = 0
        val length = methods.size
        if (length > 0) {
            while (index < length) {
                val candidate = methods[index]
                if (candidate.value == name) {
                    method = candidate
                    break
                }
                ++index
            }
        }

        return method ?: CardholderVerificationMethod.N_A
    }
}
