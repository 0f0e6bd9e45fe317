/*
 * Base for themed layouts that wrap a single Button that subclasses return from button().
 * Subclasses call applyAttributes to copy enabled state, text and corner radius from XML. The
 * enabled and text setters forward to the inner button.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R

internal sealed class ButtonView(
  context: Context,
  attrs: AttributeSet?,
) : ThemedFrameLayout(context, attrs) {

  abstract fun button(): Button

  protected fun applyAttributes() {
    val enabled = attributes.getBoolean(android.R.attr.enabled, true)
    val text = attributes.getText(android.R.attr.text)

    // The layout takes the clicks and the inner button is made non-clickable, so a listener on
    // this layout receives taps over the button.
    isClickable = true
    button().isClickable = false
    isEnabled = enabled
    button().isEnabled = enabled
    // XML text is applied only when the button's text is null or blank, so non-blank text it
    // already has is kept.
    button().text.also { currentText ->
      if (currentText.isNullOrBlank()) {
        setText(text)
      }
    }

    (button() as? MaterialButton)?.also { button ->
      attributes.getDimensionPixelSize(R.attr.cornerRadius, -1).takeIf { radius ->
        radius != -1
      }?.also { radius ->
        button.cornerRadius = radius
      }
    }
  }

  /**
   * Keeps the wrapper and the inner button enabled or disabled together.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    button().isEnabled = enabled
  }

  fun setText(text: CharSequence?) {
    button().setText(text)
  }

  fun setText(@StringRes text: Int) {
    button().setText(text)
  }
}
