/*
 * Image-only button that wraps an inflated MaterialButton. Construction reads icon, icon size,
 * content description, corner radius, colors and background opacity from XML, then calls
 * applyAttributes. applyColorScheme tints the icon with the foreground color, or with Disabled
 * when disabled. The background has two modes: with sameBackgroundWhenDisabled, it stays the same
 * in both states and is also applied to the outer view; otherwise it dims when disabled.
 */
package com.s.ke

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R
import com.ui.databinding.ImageButtonBinding

class ThemedImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedButton(context, attrs) {
    private val binding: ImageButtonBinding = ImageButtonBinding.inflate(LayoutInflater.from(context), this)
    override val button: MaterialButton = binding.button
    var foregroundThemeColor: ThemeColor by colorAttribute(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_foregroundThemeColor,
        ThemeColor.Base7
    )
    var backgroundThemeColor: ThemeColor by colorAttribute(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_backgroundThemeColor,
        ThemeColor.Base3
    )
    private val sameBackgroundWhenDisabled: Boolean = attributes().getStyledBoolean(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_sameBackgroundWhenDisabled
    )
    private val backgroundOpacity: Float = attributes().getFloat(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_backgroundThemeColorOpacity,
        1.0f
    )

    init {
        // Only the inner MaterialButton is exposed to accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        button.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // Icon, icon size and content description from XML
        setIcon(attributes().getResourceReference(R.styleable.StripeImageButton, R.styleable.StripeImageButton_icon))

        // A missing iconSize attribute yields 0, which is still passed on to setIconSize.
        val iconSize = attributes().getDimensionPixelSize(R.attr.iconSize, 0)
        setIconSize(iconSize)
        attributes().getText(android.R.attr.contentDescription)?.let { button.contentDescription = it }

        // cornerRadius: -1 means not set
        val cornerRadiusInt = attributes().getDimensionPixelSize(R.attr.cornerRadius, -1)
        // Only an explicit radius replaces the MaterialButton's own corner radius.
        val cornerRadius = if (cornerRadiusInt != -1) cornerRadiusInt else null
        cornerRadius?.let { button.cornerRadius = it }

        // Called last in init, after every attribute-backed field above has been read.
        applyAttributes()
    }

    fun setIcon(iconRes: Int) { button.setIconResource(iconRes) }
    fun setIconSize(size: Int) { button.iconSize = size }

    override fun applyColorScheme(theming: ColorScheme) {
        theming.createColorStateList(
            mapOf(
                ViewState.EnabledState to foregroundThemeColor,
                ViewState.DisabledState to ThemeColor.Disabled
            )
        )?.let { button.iconTint = it }

        if (sameBackgroundWhenDisabled) {
            // The button's own background color and ripple are cleared, so the state list set
            // below decides the fill.
            button.setBackgroundColor(Color.TRANSPARENT)
            button.rippleColor = null
            // Both states use backgroundThemeColor at backgroundOpacity (for example 0.5 for
            // both), so disabling does not change the background.
            theming.createColorStateList(
                mapOf(
                    ViewState.EnabledState to backgroundThemeColor,
                    ViewState.DisabledState to backgroundThemeColor,
                ),
                mapOf(
                    ViewState.EnabledState to backgroundOpacity,
                    ViewState.DisabledState to backgroundOpacity,
                )
            )?.let { button.backgroundTintList = it
                // The same list also tints this outer view's background.
                this.backgroundTintList = it
            }
        } else {
            // The disabled state switches to Base9 at 0.3 opacity. The enabled state keeps
            // backgroundThemeColor at backgroundOpacity, which is 1.0 unless set in XML.
            theming.createColorStateList(
                mapOf(
                    ViewState.EnabledState to backgroundThemeColor,
                    ViewState.DisabledState to ThemeColor.Base9,
                ),
                mapOf(
                    ViewState.EnabledState to backgroundOpacity,
                    ViewState.DisabledState to 0.3f,
                )
            )?.let { button.backgroundTintList = it }
        }
    }
}
