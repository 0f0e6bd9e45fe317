/*
 * A view whose colors follow the theme: ColorSchemeResolver gives the context's theme colors as a
 * ColorScheme, which ThemedFrameLayout hands to applyColorScheme when attached and when a color
 * property changes.
 */
package com.s.ke

import android.util.TypedValue
import android.view.View

interface ThemeAware {
    fun applyColorScheme(colors: ColorScheme)
}

object ColorSchemeResolver {
    /**
     * The theme's seventeen stored colors, in ThemeColor order as UiTheme takes them; null when the
     * context's theme lacks one of them.
     */
    fun resolve(view: View): ColorScheme? {
        val value = TypedValue()
        val hex = ThemeColor.values().take(17).map { color ->
            if (!view.context.theme.resolveAttribute(color.attr, value, true) ||
                value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT
            ) {
                return null
            }
            String.format("#%08X", value.data)
        }
        return ColorScheme(hex[0], hex[1], hex[2], hex[3], hex[4], hex[5], hex[6], hex[7], hex[8],
            hex[9], hex[10], hex[11], hex[12], hex[13], hex[14], hex[15], hex[16])
    }
}

typealias ColorScheme = com.sdk.ui.UiTheme

/**
 * The widgets that are handed a theme (Themeable) know it under this name.
 */
typealias UiTheme = com.sdk.ui.UiTheme
