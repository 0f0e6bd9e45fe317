package com.app.common

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * A string resource with its format arguments, resolved against a context when shown. Subclasses
 * are @Parcelize and write their own arguments.
 */
internal abstract class TextLabel(
  @StringRes private val resId: Int,
  private vararg val formatArgs: Any,
) : Parcelable {

  fun resolve(context: Context): String = context.getString(resId, *formatArgs)
}
