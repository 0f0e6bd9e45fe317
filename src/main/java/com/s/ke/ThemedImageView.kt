/*
 * Tints an inflated ImageView from cached foreground and background colors. applyColorScheme
 * resolves and caches both colors, and setImageResource reuses that cache to tint a new image
 * without a scheme. Either color is passed as null when its allow flag is off. The XML content
 * description reaches the inner image in onFinishInflate, and through setContentDescription after
 * the next layout change. The outer frame is hidden from accessibility in favor of the inner
 * image.
 */
package com.s.ke

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.stripe.cots.R
import com.ui.databinding.ImageViewBinding

class ThemedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedFrameLayout(context, attrs) {
    private val binding: ImageViewBinding = ImageViewBinding.inflate(LayoutInflater.from(context), this)
    private val imageView = binding.image

    var foregroundThemeColor: ThemeColor by colorAttribute(
        R.styleable.StripeImageView,
        R.styleable.StripeImageView_foregroundThemeColor,
        ThemeColor.Base7
    )
    var backgroundThemeColor: ThemeColor by colorAttribute(
        R.styleable.StripeImageView,
        R.styleable.StripeImageView_backgroundThemeColor,
        ThemeColor.Base3
    )

    var allowForegroundTheming: Boolean by observeValue(true)
    var allowBackgroundTheming: Boolean by observeValue(true)

    // Cached resolved colors from applyColorScheme(theming)
    private var foregroundColor: Int? = null
    private var backgroundColor: Int? = null

    private val attrContentDescription = attributes().getText(android.R.attr.contentDescription)

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        imageView.importantForAccessibility = when {
            // imageImportantForAccessibility defaults to true. When it is false, the image is
            // hidden from accessibility services as well as the frame.
            !attributes().getBoolean(R.styleable.StripeImageView, R.styleable.StripeImageView_imageImportantForAccessibility, true) -> {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            else -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        // Tints immediately, but the cached colors are still null at this point, so the first real
        // tint comes from applyColorScheme.
        setImageResource(
            attributes().getResourceId(android.R.attr.src)
        )

        // This goes through the overridden setContentDescription, so the value reaches imageView
        // only after a layout pass.
        contentDescription = attrContentDescription

        // android:scaleType values follow the order of ImageView.ScaleType
        val scaleTypeIndex = attributes().getInt(android.R.attr.scaleType, -1)
        // -1 means no scaleType was given in XML, so the inner ImageView keeps its own.
        if (scaleTypeIndex != -1) {
            imageView.scaleType = ImageView.ScaleType.entries[scaleTypeIndex]
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView.contentDescription = attrContentDescription
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
        updateImageTint()
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // The description is handed to the inner image after the next layout pass.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first makes each listener run only once. Every call adds its own
                // listener.
                v.removeOnLayoutChangeListener(this)
                imageView.contentDescription = contentDescription
            }
        })
    }

    /**
     * Resolved colors are cached so setImageResource can retint a new drawable without a ColorScheme.
     */
    override fun applyColorScheme(theming: ColorScheme) {
        foregroundColor = theming.getColorInt(foregroundThemeColor)
        // A color absent from the scheme is cached as null and passed to the tint as null.
        backgroundColor = theming.getColorInt(backgroundThemeColor)
        updateImageTint()
    }

    /**
     * Both colors are null until the first applyColorScheme.
     */
    private fun updateImageTint() {
        ImageTinting.applyTint(
            imageView,
            if (this.allowForegroundTheming) foregroundColor else null,
            if (this.allowBackgroundTheming) backgroundColor else null,
        )
    }

    private companion object
}
