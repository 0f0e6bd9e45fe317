/*
 * A themed frame that paints its background from the theme: ThemedFrameLayout under the name the
 * layouts use.
 */
package com.sdk.widget

import android.content.Context
import android.util.AttributeSet
import com.s.ke.ColorScheme
import com.s.ke.ThemedFrameLayout

class StyledLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedFrameLayout(context, attrs) {
    override fun applyColorScheme(colors: ColorScheme) = updateTheme(colors)
}
