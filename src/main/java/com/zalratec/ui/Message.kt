package com.zalratec.ui

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * A message shown to the user: a string resource and its format arguments, turned into text with
 * a Context when shown. Subclasses write their own state to a Parcel.
 */
abstract class Message(
    @StringRes private val resId: Int,
    private vararg val formatArgs: Any
) : Parcelable {

    fun formatArgs(): Array<out Any> = formatArgs

    fun format(context: Context, vararg args: Any): String = context.getString(resId, *args)

    open fun resolve(context: Context): String = format(context, *formatArgs)
}
