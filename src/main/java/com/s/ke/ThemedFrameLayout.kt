/*
 * Paints its own background from a theme and pushes that theme down to every Themeable descendant.
 * updateTheme caches the theme it receives. Each of the three background properties reapplies the
 * theme when set, using the cached theme or, if there is none yet, one found through
 * ThemeUtils.findTheme. An explicit StateListDrawable overrides the themed Base1 color; otherwise
 * Base1 is used, optionally translucent and drawn with rounded top corners.
 */
package com.s.ke

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.stripe.cots.R
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class ThemedFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ThemeAware, Themeable {

  /**
   * Lazy because subclass property initializers, such as colorAttribute, read attributes during
   * construction.
   */
  private val styleAttributes = lazy { StyleAttributes(context, attrs) }

  val attributes: StyleAttributes by styleAttributes

  fun attributes(): StyleAttributes = attributes

  private fun resolveColorScheme(): ColorScheme? {
    return ColorSchemeResolver.resolve(this)
  }

  /**
   * Re-applies the scheme only when the value really changes and the resolver returns a scheme.
   */
  fun <T> observeValue(initialValue: T): ReadWriteProperty<Any?, T> {
    return Delegates.observable(initialValue) { _, oldValue, newValue ->
      if (oldValue != newValue) {
        resolveColorScheme()?.also { colors ->
          applyColorScheme(colors)
        }
      }
    }
  }

  fun colorAttribute(
    styleable: IntArray,
    index: Int,
    fallback: ThemeColor,
  ): ReadWriteProperty<Any?, ThemeColor> {
    return observeValue(
      initialValue = attributes.getThemeColor(
        styleable = styleable,
        index = index,
        fallback = fallback,
      ),
    )
  }

  /**
   * The scheme is applied again each time the view is attached, after the superclass has attached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    resolveColorScheme()?.also { colors ->
      applyColorScheme(colors)
    }
  }

    internal var cachedStripeTheme: UiTheme? = null
    /**
     * Unlike roundTopCorners, this setter reapplies the theme even when the value is unchanged.
     */
    var applyTranslucencyToBackground: Boolean = false
        set(value) {
            field = value
            currentTheme()?.let {
                applyTheme(it)
            }
        }

    var roundTopCorners: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                currentTheme()?.let { applyTheme(it) }
            }
        }

    var backgroundThemeColorStateListDrawable: StateListDrawable? = null
        set(value) {
            field = value
            currentTheme()?.let { applyTheme(it) }
        }

    /**
     * Before any updateTheme call, the theme is looked up from the view; if that returns null, the
     * setters only store their value.
     */
    private fun currentTheme() = cachedStripeTheme ?: ThemeUtils.findTheme(this)

    override fun updateTheme(theme: UiTheme) {
        cachedStripeTheme = theme
        applyTheme(theme)
    }

    private fun applyTheme(theme: UiTheme) {
        if (backgroundThemeColorStateListDrawable != null) {
            background = backgroundThemeColorStateListDrawable
        } else {
            theme.getColorInt(ThemeColor.Base1)?.let { baseColor ->
                val alpha = if (applyTranslucencyToBackground) 50 else 255
                val color = ThemeUtils.withAlpha(baseColor, alpha)

                if (roundTopCorners) {
                    ContextCompat.getDrawable(context, R.drawable.rounded_corners_background)?.mutate()?.let { wrapped ->
                        wrapped.setTint(color)
                        background = wrapped
                    }
                } else {
                    setBackgroundColor(color)
                }
            }
        }

        // Also apply the theme to any themed child views (can be nested)
        applyThemeToChildren(this.children, theme)
    }

    /**
     * Recurses into every ViewGroup, including ones that are themselves Themeable. A nested
     * ThemedFrameLayout can therefore get updateTheme from this walk and also have its children
     * themed twice, once by this walk and once by its own applyTheme.
     */
    private fun applyThemeToChildren(
        children: Sequence<View>,
        theme: UiTheme
    ) {

        children.forEach { child ->
            if (child is Themeable) {
                child.updateTheme(theme)
            }
            if (child is ViewGroup) {
                applyThemeToChildren(child.children, theme)
            }
        }
    }

    companion object
}
