/*
 * Theme lookups for views: the theme a ThemedFrameLayout ancestor was handed, and colors with a
 * changed alpha.
 */
package com.s.ke

import android.graphics.Color
import android.view.View

object ThemeUtils {

    /**
     * The nearest ThemedFrameLayout, the view itself included, that has been handed a theme; null
     * when none has.
     */
    fun findTheme(view: View): UiTheme? {
        var current: Any? = view
        while (current is View) {
            (current as? ThemedFrameLayout)?.cachedStripeTheme?.let { return it }
            current = current.parent
        }
        return null
    }

    fun withAlpha(color: Int, alpha: Int): Int =
        Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}
