/*
 * Colors an inflated MaterialButton from the color scheme and holds a running animator for
 * AnimatorHolder. Text and icon share one state list: LightestBase in both states, with the
 * disabled state at 0.3 opacity. The background switches from Primary to Disabled.
 */
package com.s.ke

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.button.MaterialButton
import com.s.kh.PrimaryButtonBinding

open class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedButton(context, attrs), AnimatorHolder {
    private val binding: PrimaryButtonBinding =
        PrimaryButtonBinding.inflate(LayoutInflater.from(context), this)
    override val button: MaterialButton = binding.button

    override var currentAnimator: ValueAnimator? = null

    init {
        // Runs after binding and button are assigned, because Kotlin runs property initializers
        // and init blocks in declaration order.
        applyAttributes()
    }

    override fun applyColorScheme(theming: ColorScheme) {
        theming.createColorStateList(
            mapOf(
                ViewState.EnabledState to ThemeColor.LightestBase,
                ViewState.DisabledState to ThemeColor.LightestBase
            ),
            mapOf(
                ViewState.DisabledState to 0.3f
            )
        )?.let {
            button.setTextColor(it)
            button.iconTint = it
        }

        theming.createColorStateList(
            mapOf(
                ViewState.EnabledState to ThemeColor.Primary,
                ViewState.DisabledState to ThemeColor.Disabled
            )
        )?.let { button.backgroundTintList = it }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls AnimatorHolder's cancelAnimation once the superclass has handled detachment from
        // the window.
        cancelAnimation()
    }
}
