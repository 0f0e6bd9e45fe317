/*
 * Wraps an inflated MaterialButton whose background, text, icon and stroke colors come from
 * optional theme-color attributes. The constructor also reads the icon, text alignment, text
 * appearance, corner radius, padding and icon padding from attributes; updateTheme then recolors
 * the button from the current UiTheme. setPressedState gives a pressed look by disabling the
 * button and shrinking it to 95%, and reverses both on release. When detached, the view cancels
 * its current animator.
 */
package com.s.ke

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.core.view.setPadding
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.s.kh.TextButtonBinding
import com.stripe.cots.R

open class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedButton(context, attrs),
    AnimatorHolder {
    private val binding: TextButtonBinding = TextButtonBinding.inflate(LayoutInflater.from(context), this)
    override val button: MaterialButton = binding.button
    override var currentAnimator: ValueAnimator? = null

    /**
     * Null when the attribute is absent; updateTheme then leaves the button's own background
     * alone.
     */
    private val backgroundTheme: ThemeColor? = attributeReader.themeColor(
        R.styleable.StripeTextButton,
        R.styleable.StripeTextButton_backgroundThemeColor
    )
    private val textTheme: ThemeColor? = attributeReader.themeColor(
        R.styleable.StripeTextButton,
        R.styleable.StripeTextButton_textThemeColor
    )
    private val strokeTheme: ThemeColor? = attributeReader.themeColor(
        R.styleable.StripeTextButton,
        R.styleable.StripeTextButton_strokeThemeColor
    )
    /**
     * Defaults to 0 and is applied on every theme update, whether or not a stroke color is set.
     */
    private val strokeWidth: Int = attributeReader.dimension(R.attr.textButtonStrokeWidth, 0)

    init {
        applyAttributes()
        setIcon(attributeReader.drawableId(R.styleable.StripeTextButton, R.styleable.StripeTextButton_icon))
        button.textAlignment =
            attributeReader.integer(R.styleable.StripeTextButton, R.styleable.StripeTextButton_android_textAlignment)
        val textAppearance = attributeReader.resourceId(
            R.styleable.StripeTextButton, R.styleable.StripeTextButton_textAppearance
        )
        // A resource id of 0 means no text appearance was given, so the button keeps its default
        // text style.
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(button, textAppearance)
        }
        // -1 means not set. Any other value, including 0, overrides the MaterialButton corner
        // radius.
        attributeReader.dimension(R.attr.cornerRadius, -1).let { cornerRadius ->
            if (cornerRadius != -1) {
                button.cornerRadius = cornerRadius
            }
        }
        attributeReader.dimension(android.R.attr.padding, 0).let { padding ->
            button.setPadding(padding)
        }
        attributeReader.dimension(R.attr.iconPadding, 0).let { padding ->
            button.iconPadding = padding
        }
    }

    override val buttonView: Button
        get() = button

    fun setIcon(@DrawableRes icon: Int) {
        button.setIconResource(icon)
    }

    fun setPressedState(toPressed: Boolean) {
        // While pressed, the button is disabled so it takes no clicks until setPressedState(false)
        // enables it again. Both directions animate the scale over 150 ms.
        button.isPressed = toPressed

        if (toPressed) {
            button.isEnabled = false
            button.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(150)
                .start()
            return
        }

        button.isEnabled = true
        button.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(150)
            .start()
    }

    override fun updateTheme(theme: UiTheme) {
        backgroundTheme?.let { backgroundTheme ->
            button.setBackgroundColor(Color.TRANSPARENT)
            button.rippleColor = null

            theme.createColorStateList(
                colorsByState = mapOf(
                    ViewState.EnabledState to backgroundTheme,
                    ViewState.DisabledState to backgroundTheme
                ),
                alphasByState = mapOf(
                    ViewState.EnabledState to 1.0f,
                    ViewState.DisabledState to 0.6f
                )
            )?.let { stateColor ->
                backgroundTintList = stateColor
                button.backgroundTintList = stateColor
            }
        }

        val textColor = if (textTheme != null) {
            theme.createColorStateList(
                colorsByState = mapOf(
                    ViewState.EnabledState to textTheme,
                    ViewState.DisabledState to textTheme
                ),
                alphasByState = mapOf(
                    ViewState.EnabledState to 1.0f,
                    ViewState.DisabledState to 0.6f
                )
            )
        } else {
            // Without a textThemeColor attribute, the text uses Secondary when enabled and Base6
            // when disabled, with no alpha change.
            theme.createColorStateList(
                mapOf(
                    ViewState.EnabledState to ThemeColor.Secondary,
                    ViewState.DisabledState to ThemeColor.Base6
                )
            )
        }
        textColor?.let {
            button.setTextColor(it) // for text
            button.iconTint = it // for drawable
        }

        strokeTheme?.let { strokeColor ->
            theme.toColorStateList(strokeColor)?.let {
                button.strokeColor = it
            }
        }
        button.strokeWidth = strokeWidth
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any animator still held so it does not keep running against a detached view.
        cancelCurrentAnimator()
    }
}
