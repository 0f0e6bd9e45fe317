/*
 * Wraps a MaterialButton that is inflated into this view and recolors it whenever a UiTheme is
 * applied. Text uses LightestBase and drops to 30% alpha when disabled. Background tint and stroke
 * share one color, taken from the backgroundThemeColor attribute or defaulting to
 * SecondaryButtonBackground.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.sdk.databinding.SecondaryButtonBinding
import com.stripe.cots.R

class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedButton(context, attrs) {
    private val binding: SecondaryButtonBinding = SecondaryButtonBinding.inflate(LayoutInflater.from(context), this)
    override val button: MaterialButton = binding.button
    private val backgroundTheme: ThemeColor = attributeReader.themeColorOrDefault(
        R.styleable.StripeSecondaryButton,
        R.styleable.StripeSecondaryButton_backgroundThemeColor,
        ThemeColor.SecondaryButtonBackground
    )

    init {
        // Runs after binding and backgroundTheme are set, because Kotlin property initializers run
        // in declaration order before this init block.
        applyAttributes()
    }

    override val buttonView: Button
        get() = button

    override fun updateTheme(theme: UiTheme) {
        theme.createColorStateList(
            colorsByState = mapOf(
                ViewState.EnabledState to ThemeColor.LightestBase,
                ViewState.DisabledState to ThemeColor.LightestBase
            ),
            alphasByState = mapOf(ViewState.DisabledState to 0.3f)
        )?.let { textColor ->
            button.setTextColor(textColor)
        }

        // A single DefaultState entry applies the same color in every state. The stroke reuses the
        // tint so the outline matches the fill.
        theme.createColorStateList(mapOf(ViewState.DefaultState to backgroundTheme))?.let { backgroundColor ->
            button.backgroundTintList = backgroundColor
            button.strokeColor = backgroundColor
        }
    }
}
