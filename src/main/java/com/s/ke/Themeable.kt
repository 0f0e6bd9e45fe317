/*
 * A view that is handed the theme by its ThemedFrameLayout ancestor.
 */
package com.s.ke

interface Themeable {
    fun updateTheme(theme: UiTheme)
}
