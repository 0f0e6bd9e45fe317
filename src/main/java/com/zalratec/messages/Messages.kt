/*
 * Defines parcelable UI messages, each a subclass of com.zalratec.ui.Message built from a resource
 * id plus, for some, one argument that is either a plain String or another resource id. A class
 * that holds a value writes only that value to a Parcel, and its creator reads it back in the same
 * order and count, so the two sides must change together. Equality, hashing and toString depend
 * only on that value, so two instances built from the same argument compare equal. PayWithMessage
 * alone overrides resolve, to turn its resource-id argument into text before formatting. The
 * MessageScanToPay singleton writes a placeholder int and hands back its one instance on read.
 */
package com.zalratec.messages

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.stripe.cots.R

/**
 * Serves only as a namespace. It holds no state, and its nested classes are created without an
 * instance of it.
 */
class Messages {

    /**
     * Formats luxe_payment_method_name with the given name as its argument. The name is the only
     * state, and it is the only field that is parcelled, compared and hashed.
     */
    class LuxePaymentMethodLabel(
        private val paymentMethodName: String
    ) : com.zalratec.ui.Message(
        R.string.luxe_payment_method_name,
        paymentMethodName
    ) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This is the only field written, and fromParcel must read exactly one string in
            // return.
            parcel.writeString(paymentMethodName)
        }

        /**
         * Two labels are equal when their names are equal strings, which agrees with hashCode
         * below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LuxePaymentMethodLabel) return false

            if (paymentMethodName != other.paymentMethodName) return false

            return true
        }

        override fun hashCode(): Int {
            return paymentMethodName.hashCode()
        }

        override fun toString(): String {
            return "LuxePaymentMethodLabel(paymentMethodName=$paymentMethodName)"
        }

        /**
         * Zero tells the parcel that no file descriptors are included.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android calls this creator to rebuild instances. createFromParcel and newArray simply
         * pass the work to fromParcel and createArray.
         */
        class LuxePaymentMethodLabelCreator : Parcelable.Creator<LuxePaymentMethodLabel> {
            override fun createFromParcel(parcel: Parcel): LuxePaymentMethodLabel {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<LuxePaymentMethodLabel?> {
                return createArray(size)
            }

            fun fromParcel(parcel: Parcel): LuxePaymentMethodLabel {
                // `!!` throws NullPointerException if a null string is read, for example from a
                // parcel not written by writeToParcel above. The constructor does not accept a
                // null name.
                val paymentMethodName = parcel.readString()!!
                return LuxePaymentMethodLabel(paymentMethodName)
            }

            /**
             * Returns an array of nulls of the requested size for the framework to fill. A size of
             * 0 gives an empty array.
             */
            fun createArray(size: Int): Array<LuxePaymentMethodLabel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LuxePaymentMethodLabel> = LuxePaymentMethodLabelCreator()
        }
    }

    /**
     * A message that shows a message describing what type of payment method was used to pay.
     *
     * &quot;Pay with xxx&quot;
     */
    class LuxePayWithMessage(
        private val paymentMethodName: String
    ) : com.zalratec.ui.Message(R.string.message_pay_with, paymentMethodName) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the name string alone, mirrored by fromParcel in LuxePayWithMessageCreator.
            parcel.writeString(paymentMethodName)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LuxePayWithMessage) return false

            // Only the name matters, so two messages built with the same name are interchangeable.
            if (paymentMethodName != other.paymentMethodName) return false

            return true
        }

        override fun hashCode(): Int {
            return paymentMethodName.hashCode()
        }

        override fun toString(): String {
            return "LuxePayWithMessage(paymentMethodName=$paymentMethodName)"
        }

        override fun describeContents(): Int {
            return 0
        }

        class LuxePayWithMessageCreator : Parcelable.Creator<LuxePayWithMessage> {
            override fun createFromParcel(parcel: Parcel): LuxePayWithMessage {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<LuxePayWithMessage?> {
                return createArray(size)
            }

            fun fromParcel(parcel: Parcel): LuxePayWithMessage {
                // Reading a null here throws, just as in LuxePaymentMethodLabel.
                val paymentMethodName = parcel.readString()!!
                return LuxePayWithMessage(paymentMethodName)
            }

            fun createArray(size: Int): Array<LuxePayWithMessage?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LuxePayWithMessage> = LuxePayWithMessageCreator()
        }
    }

    /**
     * The amount arrives as ready-made text and is passed unchanged as the argument of
     * card_amount. No numeric formatting happens in this class.
     */
    class CardAmount(
        private val amount: String
    ) : com.zalratec.ui.Message(R.string.card_amount, amount) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardAmount) return false

            // Amounts are compared as strings, so text that differs only in its formatting makes
            // two unequal messages.
            if (amount != other.amount) return false

            return true
        }

        override fun hashCode(): Int {
            return amount.hashCode()
        }

        override fun toString(): String {
            return "CardAmount(amount=$amount)"
        }

        override fun describeContents(): Int {
            return 0
        }

        class CardAmountCreator : Parcelable.Creator<CardAmount> {
            override fun createFromParcel(parcel: Parcel): CardAmount {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<CardAmount?> {
                return createArray(size)
            }

            fun fromParcel(parcel: Parcel): CardAmount {
                // Reads the single string written by writeToParcel and fails with
                // NullPointerException if it is null.
                val amount = parcel.readString()!!
                return CardAmount(amount)
            }

            fun createArray(size: Int): Array<CardAmount?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardAmount> = CardAmountCreator()
        }
    }
    /**
     * A message that shows a message describing what type of payment method was used to pay.
     *
     * &quot;Pay with xxx&quot;
     */
    class PayWithMessage(
        private val paymentMethodNameRes: Int
    ) : com.zalratec.ui.Message(R.string.message_pay_with, paymentMethodNameRes) {

        /**
         * Replaces every entry of formatArgs() with the localized text of paymentMethodNameRes, so
         * the template receives a name instead of the raw integer id. For example, one format
         * argument leads to one string passed to format. The number of arguments stays whatever
         * formatArgs() returns.
         */
        override fun resolve(context: Context): String {
            return format(context, *formatArgs().map {
                context.getString(
                    paymentMethodNameRes
                )
            }.toTypedArray())
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the resource id is written, never the resolved text. Resolution happens later
            // in resolve with whatever Context is supplied.
            parcel.writeInt(paymentMethodNameRes)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayWithMessage) return false

            if (paymentMethodNameRes != other.paymentMethodNameRes) return false

            return true
        }

        override fun hashCode(): Int {
            // The id itself serves as the hash, which agrees with equals comparing ids.
            return paymentMethodNameRes
        }

        override fun toString(): String {
            return "PayWithMessage(paymentMethodNameRes=$paymentMethodNameRes)"
        }

        override fun describeContents(): Int {
            return 0
        }

        class PayWithMessageCreator : Parcelable.Creator<PayWithMessage> {
            override fun createFromParcel(parcel: Parcel): PayWithMessage {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<PayWithMessage?> {
                return createArray(size)
            }

            /**
             * Reads back the single int written by writeToParcel.
             */
            fun fromParcel(parcel: Parcel): PayWithMessage {
                return PayWithMessage(
                    paymentMethodNameRes = parcel.readInt()
                )
            }

            fun createArray(size: Int): Array<PayWithMessage?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayWithMessage> = PayWithMessageCreator()
        }
    }

    /**
     * A message that prompts to &quot;Scan to Pay&quot;
     */
    object MessageScanToPay : com.zalratec.ui.Message(R.string.message_scan_to_pay) {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageScanToPay> = MessageScanToPayCreator()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The object has no state. One int is still written so that the creator has a matching
            // value to consume.
            parcel.writeInt(1)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Since this is an object, any instance that passes the type check is the same
            // singleton.
            if (other !is MessageScanToPay) return false

            return true
        }

        override fun hashCode(): Int {
            // A fixed constant is enough here, because the singleton is the only instance that can
            // be equal.
            return -1482876437
        }

        override fun toString(): String {
            return "MessageScanToPay"
        }

        override fun describeContents(): Int {
            return 0
        }

        class MessageScanToPayCreator : Parcelable.Creator<MessageScanToPay> {
            override fun createFromParcel(parcel: Parcel): MessageScanToPay {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<MessageScanToPay?> {
                return createArray(size)
            }

            fun fromParcel(parcel: Parcel): MessageScanToPay {
                // Consumes the int written by writeToParcel so that the parcel's read position
                // stays in step for whatever follows. The value is ignored, and the existing
                // singleton is returned instead of a new instance.
                parcel.readInt()
                return MessageScanToPay
            }

            fun createArray(size: Int): Array<MessageScanToPay?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike PayWithMessage, the id is given to Message as its own resource. The label is
     * therefore the text of that resource, with no format argument.
     */
    class PaymentMethodLabel(
        private val paymentMethodNameRes: Int
    ) : com.zalratec.ui.Message(paymentMethodNameRes) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(paymentMethodNameRes)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentMethodLabel) return false

            // Labels are equal exactly when they point at the same resource id.
            if (paymentMethodNameRes != other.paymentMethodNameRes) return false

            return true
        }

        override fun hashCode(): Int {
            return paymentMethodNameRes
        }

        override fun toString(): String {
            return "PaymentMethodLabel(paymentMethodNameRes=$paymentMethodNameRes)"
        }

        override fun describeContents(): Int {
            return 0
        }

        class PaymentMethodLabelCreator : Parcelable.Creator<PaymentMethodLabel> {
            override fun createFromParcel(parcel: Parcel): PaymentMethodLabel {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<PaymentMethodLabel?> {
                return createArray(size)
            }

            fun fromParcel(parcel: Parcel): PaymentMethodLabel {
                // Reads the single int written by writeToParcel. Nothing checks that it is a valid
                // resource id.
                val paymentMethodNameRes: Int = parcel.readInt()
                return PaymentMethodLabel(paymentMethodNameRes)
            }

            fun createArray(size: Int): Array<PaymentMethodLabel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentMethodLabel> = PaymentMethodLabelCreator()
        }
    }

    /**
     * Follows the same pattern as PaymentMethodLabel. The section's resource id is both the
     * resource shown and the only state that is parcelled, compared and hashed.
     */
    class PaymentMethodSectionLabel(
        private val sectionLabelRes: Int
    ) : com.zalratec.ui.Message(sectionLabelRes) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(sectionLabelRes)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentMethodSectionLabel) return false

            if (sectionLabelRes != other.sectionLabelRes) return false

            return true
        }

        override fun hashCode(): Int {
            // Returns the id directly, so equal labels always share a hash.
            return sectionLabelRes
        }

        override fun toString(): String {
            return "PaymentMethodSectionLabel(sectionLabelRes=$sectionLabelRes)"
        }

        override fun describeContents(): Int {
            return 0
        }

        class PaymentMethodSectionLabelCreator : Parcelable.Creator<PaymentMethodSectionLabel> {
            override fun createFromParcel(parcel: Parcel): PaymentMethodSectionLabel {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<PaymentMethodSectionLabel?> {
                return createArray(size)
            }

            fun fromParcel(parcel: Parcel): PaymentMethodSectionLabel {
                val sectionLabelRes: Int = parcel.readInt()
                // Reads the single int written by writeToParcel, keeping the read in the same
                // order as the write.
                return PaymentMethodSectionLabel(sectionLabelRes)
            }

            fun createArray(size: Int): Array<PaymentMethodSectionLabel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentMethodSectionLabel> = PaymentMethodSectionLabelCreator()
        }
    }
}
