/*
 * Themed text block that reads text, hint, gravity, size, autosizing, line limits, ellipsizing and
 * a medium font from XML into an inner TextView. In styled text, annotations whose value is "link"
 * become clickable spans that report their index to linkClickListener. applyColorScheme maps the
 * text and hint ThemeColors to colors, picks the link color, and renders the text again so its
 * links get colored.
 */
package com.s.ke

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.s.kh.BodyBinding
import com.stripe.cots.R

class BodyTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : ThemedFrameLayout(context, attrs) {

  private val binding = BodyBinding.inflate(LayoutInflater.from(context), this)

  private val textView = binding.bodyText

  private val textColorDelegate = colorAttribute(
    styleable = R.styleable.StripeBodyView,
    index = R.styleable.StripeBodyView_textThemeColor,
    fallback = ThemeColor.Base7,
  )

  /**
   * Assigning a different color resolves the scheme again and calls applyColorScheme; assigning
   * the same color does nothing.
   */
  var textColor: ThemeColor by textColorDelegate

  private val hintColorDelegate = colorAttribute(
    styleable = R.styleable.StripeBodyView,
    index = R.styleable.StripeBodyView_hintThemeColor,
    fallback = ThemeColor.Base6,
  )

  var hintColor: ThemeColor by hintColorDelegate

  var text: CharSequence? = null
    set(value) {
      field = value
      // Renders right away; before applyColorScheme has run, linkColor is null and links stay
      // uncolored.
      renderText(value)
    }

  var hint: CharSequence? = null
    set(value) {
      field = value
      textView.hint = value
    }

  private var linkColor: Int? = null

  fun interface LinkClickListener {

    fun onLinkClicked(
      index: Int,
      value: String,
    )
  }

  /**
   * Default listener ignores clicks.
   */
  var linkClickListener = LinkClickListener { _, _ -> }

  init {
    // linkColor is already initialized to null here, so this first render adds click spans but no
    // link color.
    text = attributes.getText(android.R.attr.text)
    hint = attributes.getText(android.R.attr.hint)

    attributes.getInt(android.R.attr.gravity, -1).takeIf { gravity ->
      gravity != -1
    }?.also { gravity ->
      textView.gravity = gravity
    }

    attributes.getDimensionPixelSize(android.R.attr.textSize, -1).takeIf { textSize ->
      textSize != -1
    }?.also { textSize ->
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    // XML autoSize attribute
    if (attributes.getBoolean(R.attr.autoSize, false)) {
      // With autoSize, maxLines falls back to 1 when unset; the block below only reapplies an
      // explicit value.
      textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)

      // Default to one line for autosize
      textView.maxLines = attributes.getInt(R.attr.maxLines, 1)
    }

    // XML maxLines attribute
    attributes.getInt(R.attr.maxLines, -1).takeIf { maxLines ->
      maxLines != -1
    }?.also { maxLines ->
      textView.maxLines = maxLines
    }

    // XML ellipsize attribute (defaults to false)
    textView.ellipsize = if (attributes.getBoolean(R.attr.ellipsize, false)) {
      // Without the attribute, ellipsize is cleared to null.
      TextUtils.TruncateAt.END
    } else {
      null
    }

    // XML useMediumFont attribute
    if (attributes.getBoolean(R.attr.useMediumFont, false)) {
      textView.typeface = resources.getFont(R.font.inter_medium)
    }
  }

  override fun applyColorScheme(colors: ColorScheme) {
    colors.toColorStateList(textColor)?.also { color ->
      textView.setTextColor(color)
    }

    colors.toColorStateList(hintColor)?.also { color ->
      textView.setHintTextColor(color)
    }

    // Stored before the re-render below, which reads it in linkify.
    linkColor = colors.getColorInt(ThemeColor.Secondary)

    renderText(text)
  }

  private fun renderText(text: CharSequence?) {
    // A SpannedString is copied into a SpannableString so spans can be added. Plain text clears
    // the movement method, so the TextView stops handling touches as links.
    when (text) {
      is SpannableString -> {
        textView.text = linkify(text)
        textView.movementMethod = LinkMovementMethod.getInstance()
      }
      is SpannedString -> {
        textView.text = linkify(SpannableString(text))
        textView.movementMethod = LinkMovementMethod.getInstance()
      }
      else -> {
        textView.text = text
        textView.movementMethod = null
      }
    }

    textView.requestLayout()
  }

  private fun linkify(spannable: SpannableString): SpannableString {
    // Annotation positions are read from a fixed copy while the new spans go onto the original
    // spannable.
    val spanned = SpannedString.valueOf(spannable) as Spanned
    // Only "link" annotations are kept and counted, so the value passed on is always "link". For
    // example, values "link", "bold", "link" give indices 0 and 1.
    spanned.getSpans(
      0,
      spanned.length,
      Annotation::class.java,
    ).orEmpty().toList().filter { annotation ->
      annotation.value == "link"
    }.forEachIndexed { index, annotation ->
      spannable.setSpan(
        LinkSpan(
          index = index,
          value = annotation.value,
        ),
        spanned.getSpanStart(annotation),
        spanned.getSpanEnd(annotation),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )

      // A ForegroundColorSpan is added only once applyColorScheme has set linkColor.
      linkColor?.also { linkColor ->
        spannable.setSpan(
          ForegroundColorSpan(linkColor),
          spanned.getSpanStart(annotation),
          spanned.getSpanEnd(annotation),
          0
        )
      }
    }

    return spannable
  }

  private inner class LinkSpan(
    private val index: Int,
    private val value: String,
  ) : ClickableSpan() {

    /**
     * Reads linkClickListener at click time, so a listener replaced after rendering still gets the
     * call.
     */
    override fun onClick(v: View) {
      linkClickListener.onLinkClicked(
        index = index,
        value = value,
      )
    }

    override fun updateDrawState(ds: TextPaint) {
      // Because super is not called, the paint is neither underlined nor given the link color, so
      // a link keeps the text color unless linkify added a ForegroundColorSpan.
      ds.isUnderlineText = false
    }
  }

  companion object
}
