/*
 * Flattens a GiftCardOperation into flat name/value pairs for three OkHttp targets: URL query
 * parameters, a url-encoded form body and a multipart form. Each target has its own copy of the
 * same extension functions, and each key comes from wrapWith applied to a field name and the
 * caller's context string. A nested message is never written by its parent directly: the parent
 * wraps its own field name into the context and passes that to the child's function, so each key
 * carries its whole path. Null fields are skipped, and every function returns its receiver so
 * calls can be chained.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

/**
 * The functions are member extensions of this object, so callers must bring them into scope, for
 * example with with(GiftCardOperationExt) or by importing the members, before the receiver-style
 * calls resolve.
 */
object GiftCardOperationExt {
    /**
     * Scalar fields are written first, in a fixed order, then the five operation details and then
     * the three void details. addQueryParameter appends rather than replaces, so calling this
     * twice on one builder repeats every key. Example: with type set and activation.balance.amount
     * = 500, the builder gets the type's name under wrapWith("type", context) and "500" under
     * wrapWith("amount", wrapWith("balance", wrapWith("activation", context))).
     */
    fun HttpUrl.Builder.addGiftCardOperation(message: GiftCardOperation, context: String): HttpUrl.Builder {
        message.id?.let {
            addQueryParameter(wrapWith("id", context),it.toString())
        }
        message.object_?.let {
            addQueryParameter(wrapWith("object", context),it.toString())
        }
        message.gift_card?.let {
            addQueryParameter(wrapWith("gift_card", context),it.toString())
        }
        message.livemode?.let {
            addQueryParameter(wrapWith("livemode", context),it.toString())
        }
        // Enum fields are sent as the constant's name rather than its toString, so the text
        // matches the Kotlin constant exactly.
        message.type?.let {
            addQueryParameter(wrapWith("type", context),it.name)
        }
        message.on_behalf_of?.let {
            addQueryParameter(wrapWith("on_behalf_of", context),it.toString())
        }
        message.created?.let {
            addQueryParameter(wrapWith("created", context),it.toString())
        }
        message.completed_at?.let {
            addQueryParameter(wrapWith("completed_at", context),it.toString())
        }
        message.status?.let {
            addQueryParameter(wrapWith("status", context),it.name)
        }
        message.failure_code?.let {
            addQueryParameter(wrapWith("failure_code", context),it.name)
        }
        // Inside this extension the unqualified call resolves to the HttpUrl.Builder overload, so
        // nested output lands in the same builder. The context passed down already includes
        // "activation", so the child only adds its own field names.
        message.activation?.let {
            addOperationDetail(it, wrapWith("activation", context))
        }
        message.deactivation?.let {
            addOperationDetail(it, wrapWith("deactivation", context))
        }
        message.reload?.let {
            addOperationDetail(it, wrapWith("reload", context))
        }
        message.cashout?.let {
            addOperationDetail(it, wrapWith("cashout", context))
        }
        message.balance_check?.let {
            addOperationDetail(it, wrapWith("balance_check", context))
        }
        // Void details go through addVoidDetail, which writes a voided_operation value beside the
        // balance, both under this wrapped context.
        message.activation_void?.let {
            addVoidDetail(it, wrapWith("activation_void", context))
        }
        message.reload_void?.let {
            addVoidDetail(it, wrapWith("reload_void", context))
        }
        message.cashout_void?.let {
            addVoidDetail(it, wrapWith("cashout_void", context))
        }
        return this
    }

    /**
     * Amount and currency become two separate keys. If both are null, nothing is added, and the
     * parent's key path leaves no trace in the output.
     */
    fun HttpUrl.Builder.addBalanceAmount(message: GiftCardOperation.BalanceAmount, context: String): HttpUrl.Builder {
        message.amount?.let {
            addQueryParameter(wrapWith("amount", context),it.toString())
        }
        message.currency?.let {
            addQueryParameter(wrapWith("currency", context),it.toString())
        }
        return this
    }

    /**
     * Only the balance is carried over, so an OperationDetail whose balance is null adds no
     * parameters at all.
     */
    fun HttpUrl.Builder.addOperationDetail(message: GiftCardOperation.OperationDetail, context: String): HttpUrl.Builder {
        message.balance?.let {
            addBalanceAmount(it, wrapWith("balance", context))
        }
        return this
    }

    fun HttpUrl.Builder.addVoidDetail(message: GiftCardOperation.VoidDetail, context: String): HttpUrl.Builder {
        // Example key: for a reload_void, this value is stored under wrapWith("voided_operation",
        // wrapWith("reload_void", context)).
        message.voided_operation?.let {
            addQueryParameter(wrapWith("voided_operation", context),it.toString())
        }
        message.balance?.let {
            addBalanceAmount(it, wrapWith("balance", context))
        }
        return this
    }

    /**
     * Adds nothing and returns the builder unchanged. The failure_code enum is written by name
     * inside addGiftCardOperation, not through this function.
     */
    fun HttpUrl.Builder.addFailureCode(message: GiftCardOperation.FailureCode, context: String): HttpUrl.Builder {
        return this
    }

    /**
     * Like addFailureCode, this adds nothing; the status enum is written by name in
     * addGiftCardOperation.
     */
    fun HttpUrl.Builder.addStatus(message: GiftCardOperation.Status, context: String): HttpUrl.Builder {
        return this
    }

    /**
     * Adds nothing; the type enum is written by name in addGiftCardOperation.
     */
    fun HttpUrl.Builder.addType(message: GiftCardOperation.Type, context: String): HttpUrl.Builder {
        return this
    }

    /**
     * Uses the same field order and key scheme as the query version, but the pairs go into a
     * url-encoded body via add. FormBody percent-encodes names and values itself, so keys from
     * wrapWith are passed in raw.
     */
    fun FormBody.Builder.addGiftCardOperation(message: GiftCardOperation, context: String): FormBody.Builder {
        message.id?.let {
            add(wrapWith("id", context),it.toString())
        }
        message.object_?.let {
            add(wrapWith("object", context),it.toString())
        }
        message.gift_card?.let {
            add(wrapWith("gift_card", context),it.toString())
        }
        message.livemode?.let {
            add(wrapWith("livemode", context),it.toString())
        }
        message.type?.let {
            add(wrapWith("type", context),it.name)
        }
        message.on_behalf_of?.let {
            add(wrapWith("on_behalf_of", context),it.toString())
        }
        message.created?.let {
            add(wrapWith("created", context),it.toString())
        }
        message.completed_at?.let {
            add(wrapWith("completed_at", context),it.toString())
        }
        message.status?.let {
            add(wrapWith("status", context),it.name)
        }
        message.failure_code?.let {
            add(wrapWith("failure_code", context),it.name)
        }
        // Here the unqualified nested calls resolve to the FormBody.Builder overloads, which keeps
        // every pair in this one body.
        message.activation?.let {
            addOperationDetail(it, wrapWith("activation", context))
        }
        message.deactivation?.let {
            addOperationDetail(it, wrapWith("deactivation", context))
        }
        message.reload?.let {
            addOperationDetail(it, wrapWith("reload", context))
        }
        message.cashout?.let {
            addOperationDetail(it, wrapWith("cashout", context))
        }
        message.balance_check?.let {
            addOperationDetail(it, wrapWith("balance_check", context))
        }
        message.activation_void?.let {
            addVoidDetail(it, wrapWith("activation_void", context))
        }
        message.reload_void?.let {
            addVoidDetail(it, wrapWith("reload_void", context))
        }
        message.cashout_void?.let {
            addVoidDetail(it, wrapWith("cashout_void", context))
        }
        return this
    }

    /**
     * Produces the same two keys as the query version of addBalanceAmount, but as form fields.
     */
    fun FormBody.Builder.addBalanceAmount(message: GiftCardOperation.BalanceAmount, context: String): FormBody.Builder {
        message.amount?.let {
            add(wrapWith("amount", context),it.toString())
        }
        message.currency?.let {
            add(wrapWith("currency", context),it.toString())
        }
        return this
    }

    fun FormBody.Builder.addOperationDetail(message: GiftCardOperation.OperationDetail, context: String): FormBody.Builder {
        message.balance?.let {
            addBalanceAmount(it, wrapWith("balance", context))
        }
        return this
    }

    /**
     * Void details write voided_operation first and the balance second, matching the order of the
     * other two builders.
     */
    fun FormBody.Builder.addVoidDetail(message: GiftCardOperation.VoidDetail, context: String): FormBody.Builder {
        message.voided_operation?.let {
            add(wrapWith("voided_operation", context),it.toString())
        }
        message.balance?.let {
            addBalanceAmount(it, wrapWith("balance", context))
        }
        return this
    }

    /**
     * Adds nothing, in the same way as the query-builder function of the same name.
     */
    fun FormBody.Builder.addFailureCode(message: GiftCardOperation.FailureCode, context: String): FormBody.Builder {
        return this
    }

    fun FormBody.Builder.addStatus(message: GiftCardOperation.Status, context: String): FormBody.Builder {
        return this
    }

    fun FormBody.Builder.addType(message: GiftCardOperation.Type, context: String): FormBody.Builder {
        return this
    }

    /**
     * In the multipart variant, each non-null field becomes its own form-data part through
     * addFormDataPart(name, value). The field order matches the other two builders, so all three
     * encodings carry the same keys and values for one message.
     */
    fun MultipartBody.Builder.addGiftCardOperation(message: GiftCardOperation, context: String): MultipartBody.Builder {
        message.id?.let {
            addFormDataPart(wrapWith("id", context),it.toString())
        }
        message.object_?.let {
            addFormDataPart(wrapWith("object", context),it.toString())
        }
        message.gift_card?.let {
            addFormDataPart(wrapWith("gift_card", context),it.toString())
        }
        message.livemode?.let {
            addFormDataPart(wrapWith("livemode", context),it.toString())
        }
        message.type?.let {
            addFormDataPart(wrapWith("type", context),it.name)
        }
        message.on_behalf_of?.let {
            addFormDataPart(wrapWith("on_behalf_of", context),it.toString())
        }
        message.created?.let {
            addFormDataPart(wrapWith("created", context),it.toString())
        }
        message.completed_at?.let {
            addFormDataPart(wrapWith("completed_at", context),it.toString())
        }
        message.status?.let {
            addFormDataPart(wrapWith("status", context),it.name)
        }
        message.failure_code?.let {
            addFormDataPart(wrapWith("failure_code", context),it.name)
        }
        // The nested calls resolve to the MultipartBody.Builder overloads, so balance parts are
        // added to this same multipart builder.
        message.activation?.let {
            addOperationDetail(it, wrapWith("activation", context))
        }
        message.deactivation?.let {
            addOperationDetail(it, wrapWith("deactivation", context))
        }
        message.reload?.let {
            addOperationDetail(it, wrapWith("reload", context))
        }
        message.cashout?.let {
            addOperationDetail(it, wrapWith("cashout", context))
        }
        message.balance_check?.let {
            addOperationDetail(it, wrapWith("balance_check", context))
        }
        message.activation_void?.let {
            addVoidDetail(it, wrapWith("activation_void", context))
        }
        message.reload_void?.let {
            addVoidDetail(it, wrapWith("reload_void", context))
        }
        message.cashout_void?.let {
            addVoidDetail(it, wrapWith("cashout_void", context))
        }
        return this
    }

    /**
     * Each of amount and currency becomes a separate text part, and a null value adds no part.
     */
    fun MultipartBody.Builder.addBalanceAmount(message: GiftCardOperation.BalanceAmount, context: String): MultipartBody.Builder {
        message.amount?.let {
            addFormDataPart(wrapWith("amount", context),it.toString())
        }
        message.currency?.let {
            addFormDataPart(wrapWith("currency", context),it.toString())
        }
        return this
    }

    fun MultipartBody.Builder.addOperationDetail(message: GiftCardOperation.OperationDetail, context: String): MultipartBody.Builder {
        message.balance?.let {
            addBalanceAmount(it, wrapWith("balance", context))
        }
        return this
    }

    /**
     * As in the other builders, a null voided_operation and a null balance leave this void detail
     * with no parts.
     */
    fun MultipartBody.Builder.addVoidDetail(message: GiftCardOperation.VoidDetail, context: String): MultipartBody.Builder {
        message.voided_operation?.let {
            addFormDataPart(wrapWith("voided_operation", context),it.toString())
        }
        message.balance?.let {
            addBalanceAmount(it, wrapWith("balance", context))
        }
        return this
    }

    /**
     * Adds no part and returns the builder unchanged.
     */
    fun MultipartBody.Builder.addFailureCode(message: GiftCardOperation.FailureCode, context: String): MultipartBody.Builder {
        return this
    }

    fun MultipartBody.Builder.addStatus(message: GiftCardOperation.Status, context: String): MultipartBody.Builder {
        return this
    }

    /**
     * Adds no part; the type enum is written by name in addGiftCardOperation.
     */
    fun MultipartBody.Builder.addType(message: GiftCardOperation.Type, context: String): MultipartBody.Builder {
        return this
    }

    /**
     * Reads the property straight from the message with KProperty1.get and returns that value
     * unchanged. No masking or conversion happens here, so callers get exactly what the field
     * holds, including null.
     */
    fun KProperty1<GiftCardOperation, *>.getSanitizedProperty(message: GiftCardOperation): Any? {
        return this.get(message)
    }
}
