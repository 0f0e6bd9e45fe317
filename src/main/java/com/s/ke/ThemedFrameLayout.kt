package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class ThemedFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ThemeAware {

  /**
   * Lazy because subclass property initializers, such as colorAttribute, read attributes during
   * construction.
   */
  private val styleAttributes = lazy { StyleAttributes(context, attrs) }

  val attributes: StyleAttributes by styleAttributes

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
}
