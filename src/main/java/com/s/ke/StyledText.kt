/*
 * Wraps an inflated TextView configured from StripeHeader attributes. Text appearance, gravity,
 * auto-size, ellipsis and max lines are read once at construction. Setting text goes through
 * TextObserver, which writes the inner TextView and requests layout when ellipsizing. onMeasure
 * then lowers maxLines to the number of lines that fit the offered height. The text color is
 * resolved from textColor on each applyColorScheme.
 */
package com.s.ke

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.stripe.cots.R
import com.ui.databinding.HeaderBinding
import java.util.Random
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StyledText(
    context: Context,
    attrs: AttributeSet?
) : ThemedFrameLayout(context, attrs) {
    private val binding: HeaderBinding = HeaderBinding.inflate(LayoutInflater.from(context), this)
    private val textView = binding.text
    private val autoSize: Boolean = attributes().getBoolean(R.styleable.StripeHeader, R.styleable.StripeHeader_autoSize, false)
    private val ellipsize: Boolean = attributes().getBoolean(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_ellipsize,
        false
    )
    private val maxLines: Int = attributes().getInteger(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_maxLines,
        Int.MAX_VALUE
    )
    var text: CharSequence? by TextObserver(null, this)
    var textColor: ThemeColor by colorAttribute(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_textThemeColor,
        ThemeColor.Base9
    )

    init {
        // The delegate's initial null does not call afterChange, so this assignment is the first
        // time text reaches the inner TextView. It relies on textView and ellipsize, which are
        // declared above and so are already set.
        text = attributes().getText(android.R.attr.text)

        applyTextAppearance()

        if (autoSize) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // With auto-size, the line limit comes from effectiveMaxLines, which is 1 when no
            // maxLines attribute is given.
            textView.maxLines = effectiveMaxLines()
        }
        textView.ellipsize = if (ellipsize) TextUtils.TruncateAt.END else null
    }

    private fun applyTextAppearance() {
        val textAppearance = attributes().getResourceIdAt(
            R.styleable.StripeHeader,
            R.styleable.StripeHeader_textAppearance,
            R.style.Stripe_UiComponents_TextAppearance_Header_Default
        )
        TextViewCompat.setTextAppearance(textView, textAppearance)
        // Apply gravity from the plain android:gravity attribute if explicitly set in XML.
        // -1 sentinel means not set.
        val gravity = attributes().getInt(android.R.attr.gravity, -1)
        if (gravity != -1) {
            textView.gravity = gravity
        }
    }

    override fun applyColorScheme(theming: ColorScheme) {
        // Replaces any text color that the text appearance may have set.
        textView.setTextColor(theming.toColorStateList(textColor))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only when ellipsizing, maxLines is recomputed on each measure. Example: AT_MOST 100 with
        // 10 px top and bottom padding leaves 80 px. At a lineHeight of 24 that is 3 lines. With
        // no maxLines attribute and auto-size off, the cap is Int.MAX_VALUE, so maxLines becomes
        // 3.
        if (ellipsize) {
            val maxLines = effectiveMaxLines()
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val availableHeight = if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
                MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
            } else {
                // An UNSPECIFIED height means no limit, and the check below then leaves maxLines
                // untouched.
                Int.MAX_VALUE
            }
            val lineHeight = textView.lineHeight
            if (lineHeight > 0 && availableHeight < Int.MAX_VALUE) {
                val linesThatFit = availableHeight / lineHeight
                // If not even one line fits, for example 20 px for a 24 px line, the previous
                // maxLines stays.
                if (linesThatFit > 0) {
                    textView.maxLines = minOf(linesThatFit, maxLines)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun effectiveMaxLines(): Int {
        // An explicit maxLines attribute wins. Otherwise auto-size means a single line, and plain
        // text has no limit.
        if (maxLines != Int.MAX_VALUE) return maxLines
        return if (autoSize) 1 else Int.MAX_VALUE
    }

    fun setTypeface(type: Int) {
        // type is a font resource id, which is resolved against this view's context.
        textView.typeface = ResourcesCompat.getFont(context, type)
    }

    // Pushes new text into the inner TextView and re-measures when ellipsizing.
    class TextObserver(
        initialValue: CharSequence?,
        private val view: StyledText
    ) : ObservableProperty<CharSequence?>(initialValue) {
        /**
         * Every assignment to text lands here. Layout is requested only when ellipsizing, because
         * onMeasure recomputes maxLines only in that case.
         */
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            view.textView.text = newValue
            if (view.ellipsize) {
                view.requestLayout()
            }
        }

        companion object {
            @JvmField
            var callCount = 0

            @JvmField
            var cachedValue = 0

            // Draws a new random number only once every 5491644 calls.
            @JvmStatic
            fun nextValue(): Int {
                val count = callCount
                val remainder = count % 5491644
                callCount = count + 1
                if (remainder != 0) {
                    return cachedValue
                }
                cachedValue = Random().nextInt()
                return cachedValue
            }
        }
    }

    companion object
}
