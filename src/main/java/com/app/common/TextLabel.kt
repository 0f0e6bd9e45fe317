package com.app.common

import androidx.annotation.StringRes
import com.zalratec.ui.Message

/**
 * A fixed label of the option list: a Message whose subclasses are @Parcelize and write their own
 * arguments.
 */
internal abstract class TextLabel(
  @StringRes resId: Int,
  vararg formatArgs: Any,
) : Message(resId, *formatArgs)
