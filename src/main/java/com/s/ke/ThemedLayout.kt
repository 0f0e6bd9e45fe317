/*
 * A frame whose colors follow the theme: applyColors runs with the context's Theming when the view
 * is attached and again whenever one of its delegated properties changes value.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class ThemedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Lazy because subclass property initializers read attributes during construction.
     */
    private val styleAttributes by lazy { StyleAttributes(context, attrs) }

    fun attributes(): StyleAttributes = styleAttributes

    abstract fun applyColors(theming: Theming)

    private fun reapplyColors() {
        applyColors(Theming(context))
    }

    private fun <T> observed(initialValue: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initialValue) { _, oldValue, newValue ->
            if (oldValue != newValue) reapplyColors()
        }

    fun colorDelegate(initialValue: ThemeColor): ReadWriteProperty<Any?, ThemeColor> = observed(initialValue)

    fun themeColorDelegate(styleable: IntArray, index: Int, fallback: ThemeColor): ReadWriteProperty<Any?, ThemeColor> =
        observed(attributes().getThemeColor(styleable, index, fallback))

    fun booleanDelegate(initialValue: Boolean): ReadWriteProperty<Any?, Boolean> = observed(initialValue)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reapplyColors()
    }
}
