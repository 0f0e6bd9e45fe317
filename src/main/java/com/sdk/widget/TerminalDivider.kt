/*
 * The themed Divider under the name the layouts use.
 */
package com.sdk.widget

import android.content.Context
import android.util.AttributeSet
import com.s.ke.Divider

class TerminalDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Divider(context, attrs)
