/*
 * Wraps an inflated circular progress indicator, sizes it once from XML at construction, and
 * colors it from the color scheme. Indicator and track colors are stored as ThemeColor keys rather
 * than as resolved colors. They are looked up again on every applyColorScheme call.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.stripe.cots.R
import com.ui.databinding.ProgressIndicatorBinding

class LoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedFrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the progress layout becomes a child of this
     * frame.
     */
    private val binding: ProgressIndicatorBinding = ProgressIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    private val indicator = binding.progressIndicator
    var indicatorColor: ThemeColor by observeValue(ThemeColor.Primary)
    var trackColor: ThemeColor by observeValue(ThemeColor.Base3)

    init {
        // Sizes from XML; values of zero or less keep the indicator's defaults.
        val indicatorSize = attributes().getDimensionPixelSize(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_progressIndicatorSize
        )
        if (indicatorSize > 0) indicator.indicatorSize = indicatorSize

        val trackThickness = attributes().getDimensionPixelSize(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_progressTrackThickness
        )
        if (trackThickness > 0) indicator.trackThickness = trackThickness

        val cornerRadius = attributes().getDimensionPixelSize(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_progressTrackCornerRadius
        )
        if (cornerRadius > 0) indicator.trackCornerRadius = cornerRadius
    }

    override fun applyColorScheme(theming: ColorScheme) {
        // A color that is missing from the scheme (null) leaves that part's current color
        // unchanged.
        theming.getColorInt(trackColor)?.let { indicator.setTrackColor(it) }
        theming.getColorInt(indicatorColor)?.let { indicator.setIndicatorColor(it) }
    }
}
