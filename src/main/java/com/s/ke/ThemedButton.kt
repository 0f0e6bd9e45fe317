/*
 * A themed frame around a MaterialButton. The frame takes the clicks and the inner button only
 * shows the state, so a disabled frame ignores taps; android:enabled and android:text are read from
 * XML once the subclass has its button.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

abstract class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedLayout(context, attrs) {

    abstract val button: MaterialButton

    /**
     * Subclasses call this once button returns the inner button.
     */
    protected fun applyAttributes() {
        val enabled = attributes().getBoolean(android.R.attr.enabled, true)
        isClickable = true
        button.isClickable = false
        isEnabled = enabled
        if (button.text.isNullOrBlank()) {
            attributes().getText(android.R.attr.text)?.let { button.text = it }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }
}
