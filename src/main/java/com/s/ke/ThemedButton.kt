/*
 * A themed frame around a MaterialButton. The frame takes the clicks and the inner button only
 * shows the state, so a disabled frame ignores taps; android:enabled and android:text are read from
 * XML once the subclass has its button. The context's colors reach the buttons through updateTheme,
 * which here paints no frame background.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.google.android.material.button.MaterialButton

abstract class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedFrameLayout(context, attrs) {

    abstract val button: MaterialButton

    open val buttonView: Button
        get() = button

    val attributeReader: StyleAttributes
        get() = attributes()

    var text: CharSequence?
        get() = buttonView.text
        set(value) {
            buttonView.text = value
        }

    override fun applyColorScheme(theming: ColorScheme) {
        updateTheme(theming)
    }

    override fun updateTheme(theme: UiTheme) {}

    /**
     * Subclasses call this once button returns the inner button.
     */
    protected fun applyAttributes() {
        val enabled = attributes().getBoolean(android.R.attr.enabled, true)
        isClickable = true
        buttonView.isClickable = false
        isEnabled = enabled
        if (buttonView.text.isNullOrBlank()) {
            attributes().getText(android.R.attr.text)?.let { buttonView.text = it }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonView.isEnabled = enabled
    }
}
