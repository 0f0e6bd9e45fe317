/*
 * Gives a payment method a label, an icon and a color for display, and lets it be passed through a
 * Parcel. OnDeviceResources resolves resource ids against the given Context on each call.
 * LuxePaymentMethodAssets builds the icon from raw bytes and uses one fixed color int. In both
 * classes, writeToParcel writes fields in the exact order their Creator reads them back, so a
 * change to one must be made in the other too.
 */
package com.app.paymentmethods

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import android.os.Parcel
import android.os.Parcelable
import com.app.common.createIcon
import com.zalratec.messages.Messages as Labels
import okio.ByteString

internal interface PaymentMethodAssets {

    public fun icon(context: Context): Icon?

    public fun label(context: Context): String

    public fun color(context: Context): ColorStateList

    /**
     * Label, icon and color of a payment method taken from on-device resources.
     */
    public data class OnDeviceResources(
        private val label: Labels.PaymentMethodLabel,
        private val iconRes: Int?,
        private val colorRes: Int
    ): PaymentMethodAssets, Parcelable {
        /**
         * A null iconRes returns null without using the context.
         */
        override fun icon(context: Context): Icon? = iconRes?.let {
            context.createIcon(iconRes)
        }

        override fun label(context: Context): String = label.resolve(context)
        override fun color(context: Context): ColorStateList = context.getColorStateList(colorRes)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            label.writeToParcel(dest, flags)
            // The nullable Int is written as a flag followed by the value. A null iconRes writes a
            // single 0, and an iconRes of 5 writes 1 and then 5.
            if (iconRes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(iconRes)
            }
            dest.writeInt(colorRes)
        }

        override fun describeContents(): Int = 0

        private class OnDeviceResourcesCreator : Parcelable.Creator<OnDeviceResources> {
            /**
             * Kotlin evaluates arguments in the order they are written, so the label, then the
             * icon flag and value, then the color are read in the order writeToParcel wrote them.
             * The second int is read only when the flag is nonzero.
             */
            override fun createFromParcel(parcel: Parcel): OnDeviceResources = OnDeviceResources(
                label = Labels.PaymentMethodLabel.CREATOR.createFromParcel(parcel),
                iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                colorRes = parcel.readInt()
            )

            override fun newArray(size: Int): Array<OnDeviceResources?> = arrayOfNulls(size)
        }

        internal companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnDeviceResources> = OnDeviceResourcesCreator()
        }
    }

    /**
     * Label, icon bytes and color value of a payment method.
     */
    public data class LuxePaymentMethodAssets(
        private val label: Labels.LuxePaymentMethodLabel,
        private val icon: ByteString?,
        private val colorInt: Int
    ): PaymentMethodAssets, Parcelable {
        /**
         * Null bytes give a null icon. Otherwise the whole byte array, from offset 0, is decoded
         * as image data.
         */
        override fun icon(context: Context): Icon? = icon?.toByteArray()?.let { iconData ->
            Icon.createWithData(iconData, 0, iconData.size)
        }

        override fun label(context: Context): String = label.resolve(context)
        /**
         * The same color is used for every view state.
         */
        override fun color(context: Context): ColorStateList = ColorStateList.valueOf(colorInt)

        override fun writeToParcel(out: Parcel, flags: Int) {
            label.writeToParcel(out, flags)
            // writeSerializable accepts null, and the creator casts the result of readSerializable
            // back to a nullable ByteString.
            out.writeSerializable(icon)
            out.writeInt(colorInt)
        }

        override fun describeContents(): Int = 0

        private class ColoredAssetCreator : Parcelable.Creator<LuxePaymentMethodAssets> {
            /**
             * Reads the label, then the icon, then the color, in the same order writeToParcel
             * wrote them.
             */
            override fun createFromParcel(parcel: Parcel): LuxePaymentMethodAssets = LuxePaymentMethodAssets(
                label = Labels.LuxePaymentMethodLabel.CREATOR.createFromParcel(parcel),
                icon = parcel.readSerializable() as ByteString?,
                colorInt = parcel.readInt()
            )

            override fun newArray(size: Int): Array<LuxePaymentMethodAssets?> = arrayOfNulls(size)
        }

        internal companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LuxePaymentMethodAssets> = ColoredAssetCreator()
        }
    }
}
