/*
 * Draws a full-width horizontal line: a child View is sized and added at construction, then
 * painted with the scheme's Base3 color each time a color scheme is applied.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class Divider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedFrameLayout(context, attrs) {

    private val divider: View = View(context, attrs).also { view ->
        val thicknessPx = resources.displayMetrics.density.toInt()
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thicknessPx)
        addView(view)
    }

    override fun applyColorScheme(theming: ColorScheme) {
        theming.getColorInt(ThemeColor.Base3)?.let { divider.setBackgroundColor(it) }
    }
}
