/*
 * A view whose colors follow the theme: ColorSchemeResolver gives the context's theme colors as a
 * ColorScheme, which ThemedFrameLayout hands to applyColorScheme when attached and when a color
 * property changes.
 */
package com.s.ke

import android.view.View

interface ThemeAware {
    fun applyColorScheme(colors: ColorScheme)
}

object ColorSchemeResolver {
    fun resolve(view: View): ColorScheme? = Theming(view.context)
}

typealias ColorScheme = Theming
