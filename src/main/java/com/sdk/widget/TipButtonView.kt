/*
 * The QR code screen's edit-tip button: the themed TextButton under the name the layout uses.
 */
package com.sdk.widget

import android.content.Context
import android.util.AttributeSet
import com.s.ke.TextButton

class TipButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextButton(context, attrs)
