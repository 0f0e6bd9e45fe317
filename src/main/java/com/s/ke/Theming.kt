/*
 * Resolves theme colors from the context's theme into colors and state lists. A color the theme
 * doesn't define resolves to null, and callers then keep the view's current color.
 */
package com.s.ke

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import kotlin.math.roundToInt

class Theming(private val context: Context) {

    fun toSolidColor(color: ThemeColor): Int? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(color.attr, value, true)) return null
        return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) value.data else null
    }

    fun toColorStateList(color: ThemeColor): ColorStateList? =
        toSolidColor(color)?.let { ColorStateList.valueOf(it) }

    fun stateColorList(colors: Map<ViewState, ThemeColor>): ColorStateList? =
        stateColorListWithOpacity(colors, emptyMap())

    /**
     * States keep the map's order, so an earlier state wins when several match; a state without an
     * opacity is opaque as the theme gives it.
     */
    fun stateColorListWithOpacity(
        colors: Map<ViewState, ThemeColor>,
        opacities: Map<ViewState, Float>
    ): ColorStateList? {
        val entries = colors.mapNotNull { (state, color) ->
            toSolidColor(color)?.let { solid ->
                val opacity = opacities[state]
                state.stateSet to if (opacity == null) solid else withOpacity(solid, opacity)
            }
        }
        if (entries.isEmpty()) return null
        return ColorStateList(entries.map { it.first }.toTypedArray(), entries.map { it.second }.toIntArray())
    }

    fun color(color: ThemeColor): Int? = toSolidColor(color)

    fun singleColorStateList(color: ThemeColor): ColorStateList? = toColorStateList(color)

    fun colorStateList(colors: Map<ViewState, ThemeColor>): ColorStateList? = stateColorList(colors)

    fun stateColors(states: Map<ViewState, ThemeColor>, alphas: Map<ViewState, Float>): ColorStateList? =
        stateColorListWithOpacity(states, alphas)

    private fun withOpacity(color: Int, opacity: Float): Int =
        Color.argb((opacity * 255).roundToInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))
}

/**
 * The widgets that are handed a theme (Themeable) know Theming under this name.
 */
typealias UiTheme = Theming
