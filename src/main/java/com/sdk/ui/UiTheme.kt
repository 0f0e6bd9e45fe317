/*
 * Stores a theme as seventeen color strings and turns them into Android color ints and
 * ColorStateLists. A caller names a ThemeColor for each view state. getColorValue maps it to a
 * stored string, or picks the brighter or darker of Base1 and Base9. applyAlpha then replaces the
 * alpha byte, and Color.parseColor converts the result, while entries that fail are logged and
 * dropped. getColorInt and toColorStateList are single-state shortcuts over createColorStateList.
 * The class is Parcelable, and its fields are written and read back in constructor order.
 */
package com.sdk.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.s.ke.ThemeColor
import com.s.ke.ViewState as UiState
import com.stripe.core.stripeterminal.log.AndroidLog
import kotlin.math.roundToInt

/**
 * The strings are not checked when the object is built, so a bad value only shows up when that
 * color is looked up or parsed. The order of the constructor parameters is also the Parcel order.
 */
data class UiTheme(
    private val accentColorValue: String,
    private val primaryColorValue: String,
    private val secondaryColorValue: String,
    private val disabledColorValue: String,
    private val successColorValue: String,
    private val warningColorValue: String,
    private val criticalColorValue: String,
    private val base1ColorValue: String,
    private val base2ColorValue: String,
    private val base3ColorValue: String,
    private val base4ColorValue: String,
    private val base5ColorValue: String,
    private val base6ColorValue: String,
    private val base7ColorValue: String,
    private val base8ColorValue: String,
    private val base9ColorValue: String,
    private val secondaryButtonBackgroundColorValue: String,
) : Parcelable {

    internal fun getBrighterBase() = brighter(
        this.base1ColorValue,
        this.base9ColorValue,
    )

    internal fun getDarkerBase() = darker(
        this.base1ColorValue,
        this.base9ColorValue,
    )

    // Creates a ColorStateList if different colors are assigned to different states.
    // Returns null if no color could be parsed.
    internal fun createColorStateList(
        colorsByState: Map<UiState, ThemeColor>,
        alphasByState: Map<UiState, Float> = mapOf(),
    ): ColorStateList? {
        val ColorsAndStates = toColorsAndStates(colorsByState, alphasByState)
        return ColorsAndStates?.let { list ->
            val (states, colors) = list.unzip()
            ColorStateList(
                states.toTypedArray(),
                colors.toIntArray(),
            )
        }
    }

    private fun toColorsAndStates(
        colorsByState: Map<UiState, ThemeColor>,
        alphasByState: Map<UiState, Float>,
    ): List<Pair<IntArray, Int>>? {
        val colorsAndUiStates = arrayListOf<Pair<IntArray, Int>>()

        colorsByState.forEach { (state, color) ->
            // Colors can have alpha values, and ColorStateList uses the alpha value of the
            // color, so there are cases where you want to show the same resource, but with
            // different degrees of transparency. Here we handle that by adjusting the alpha before
            // converting it into a Color Int.
            // 1.0, or 255 (FF) in hex, is the default value.
            // A lightest or darkest base over unparsable bases is skipped like any unparsable color
            val colorHex = runCatching { getColorValue(color) }.getOrElse { return@forEach }
            // A state with no entry in alphasByState stays fully opaque.
            val alpha = alphasByState[state] ?: 1f

            // For example, "#FF0000" with alpha 0.5 gives 127.5, which rounds to 128, or hex 80,
            // so the result is "#80FF0000".
            val adjustedColorHex = applyAlpha(colorHex, alpha)

            // The map step pairs the state set with the parsed int. A failed parse is logged here
            // and then turned into null by getOrNull.
            runCatching { Color.parseColor(adjustedColorHex) }
                .map { colorInt -> state.stateSet to colorInt }
                .onFailure { throwable ->
                    AndroidLog.e(
                        "StripeUiComponents",
                        "Could not parse color: $adjustedColorHex.",
                        throwable,
                    )
                }
                // Colors that could not be parsed are skipped
                .getOrNull()?.let { stateAndColorPair ->
                    colorsAndUiStates.add(stateAndColorPair)
                }
        }
        // The method returns null rather than an empty list, so createColorStateList never builds
        // a list with no colors.
        return colorsAndUiStates.takeIf {
            it.isNotEmpty()
        }
    }

    // Creates a ColorStateList for the default state only.
    internal fun toColorStateList(
        attribute: ThemeColor,
        alpha: Float = 1f,
    ): ColorStateList? {
        // The result holds one DefaultState entry, or is null when that color cannot be resolved
        // or parsed.
        return createColorStateList(
            mapOf(UiState.DefaultState to attribute),
            mapOf(UiState.DefaultState to alpha),
        )
    }

    fun getColorInt(
        color: ThemeColor,
        alpha: Float = 1f,
    ): Int? {
        // With only the default state present, defaultColor is that single color. The result is
        // null whenever the ThemeColor cannot be parsed.
        return toColorStateList(
            color,
            alpha,
        )?.defaultColor
    }

    /**
     * Returns the raw stored string without checking it. LightestBase and DarkestBase parse Base1
     * and Base9 and can throw; toColorsAndStates catches that. The when is exhaustive, so each new
     * ThemeColor needs a branch here.
     */
    internal fun getColorValue(attribute: ThemeColor): String {
        return when (attribute) {
            ThemeColor.Accent -> this.accentColorValue
            ThemeColor.Primary -> this.primaryColorValue
            ThemeColor.Secondary -> this.secondaryColorValue
            ThemeColor.Disabled -> this.disabledColorValue
            ThemeColor.Success -> this.successColorValue
            ThemeColor.Warning -> this.warningColorValue
            ThemeColor.Critical -> this.criticalColorValue
            ThemeColor.Base1 -> this.base1ColorValue
            ThemeColor.Base2 -> this.base2ColorValue
            ThemeColor.Base3 -> this.base3ColorValue
            ThemeColor.Base4 -> this.base4ColorValue
            ThemeColor.Base5 -> this.base5ColorValue
            ThemeColor.Base6 -> this.base6ColorValue
            ThemeColor.Base7 -> this.base7ColorValue
            ThemeColor.Base8 -> this.base8ColorValue
            ThemeColor.Base9 -> this.base9ColorValue
            ThemeColor.SecondaryButtonBackground -> this.secondaryButtonBackgroundColorValue
            ThemeColor.LightestBase -> getBrighterBase()
            ThemeColor.DarkestBase -> getDarkerBase()
        }
    }

    /**
     * Only the last six characters are kept as RGB, so any alpha already in hex is dropped:
     * "#80FF0000" and "FF0000" both keep FF0000. Alpha outside 0..1 is clamped, so 1.5 gives 383,
     * which becomes 255, or "ff". padStart keeps two digits: 0.02 gives 5.1, which becomes 5, then
     * "05".
     */
    fun applyAlpha(hex: String, alpha: Float): String {
        val adjustedAlphaInt = (alpha * 255)
            .roundToInt()
            .coerceIn(
                MIN_RESULT_ALPHA_INT,
                MAX_RESULT_ALPHA_INT,
            )
        val alphaHexString = adjustedAlphaInt.toString(HexRadix)
            .padStart(2, '0')
        return "#$alphaHexString${hex.takeLast(6)}"
    }

    /**
     * The write order must match the read order in CREATOR.createFromParcel. If the two differ,
     * colors come back in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.accentColorValue)
        parcel.writeString(this.primaryColorValue)
        parcel.writeString(this.secondaryColorValue)
        parcel.writeString(this.disabledColorValue)
        parcel.writeString(this.successColorValue)
        parcel.writeString(this.warningColorValue)
        parcel.writeString(this.criticalColorValue)
        parcel.writeString(this.base1ColorValue)
        parcel.writeString(this.base2ColorValue)
        parcel.writeString(this.base3ColorValue)
        parcel.writeString(this.base4ColorValue)
        parcel.writeString(this.base5ColorValue)
        parcel.writeString(this.base6ColorValue)
        parcel.writeString(this.base7ColorValue)
        parcel.writeString(this.base8ColorValue)
        parcel.writeString(this.base9ColorValue)
        parcel.writeString(this.secondaryButtonBackgroundColorValue)
    }

    override fun toString(): String {
        return "StripeTheme(accentColorValue=$accentColorValue, primaryColorValue=$primaryColorValue, " +
            "secondaryColorValue=$secondaryColorValue, disabledColorValue=$disabledColorValue, " +
            "successColorValue=$successColorValue, warningColorValue=$warningColorValue, " +
            "criticalColorValue=$criticalColorValue, base1ColorValue=$base1ColorValue, " +
            "base2ColorValue=$base2ColorValue, base3ColorValue=$base3ColorValue, " +
            "base4ColorValue=$base4ColorValue, base5ColorValue=$base5ColorValue, " +
            "base6ColorValue=$base6ColorValue, base7ColorValue=$base7ColorValue, " +
            "base8ColorValue=$base8ColorValue, base9ColorValue=$base9ColorValue, " +
            "secondaryButtonBackgroundColorValue=$secondaryButtonBackgroundColorValue)"
    }

    /**
     * Returning 0 tells the framework the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        val EMPTY: UiTheme = UiTheme("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

        @JvmStatic
        val PLACEHOLDER: UiTheme = UiTheme("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<UiTheme> = object : Parcelable.Creator<UiTheme> {

            override fun createFromParcel(parcel: Parcel) = UiTheme(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            // Array slots start as null and are filled by the caller.
            override fun newArray(size: Int) = arrayOfNulls<UiTheme?>(size)
        }

        /**
         * This is the plain, unweighted mean of the red, green and blue channels, each 0..255, and
         * alpha is ignored. parseColor throws IllegalArgumentException on an unknown color, and
         * that exception passes through to brighter and darker.
         */
        private fun averageBrightness(color: String): Double {
            val colorInt = Color.parseColor(color)
            val components = arrayOf(
                Color.red(colorInt),
                Color.green(colorInt),
                Color.blue(colorInt),
            )
            return components.average()
        }

        /**
         * Ties go to color2, because color1 wins only when strictly brighter. For example,
         * "#FFFFFF" averages 255 and "#000000" averages 0, so the first is returned.
         */
        fun brighter(color1: String, color2: String): String {
            val brightness1 = averageBrightness(color1)
            val brightness2 = averageBrightness(color2)

            return if (brightness1 > brightness2) {
                color1
            } else {
                color2
            }
        }

        /**
         * Ties also go to color2 here, so when Base1 and Base9 have equal brightness, both
         * LightestBase and DarkestBase resolve to Base9.
         */
        fun darker(color1: String, color2: String): String {
            val brightness1 = averageBrightness(color1)
            val brightness2 = averageBrightness(color2)

            return if (brightness1 < brightness2) {
                color1
            } else {
                color2
            }
        }

        /**
         * These are the bounds of the alpha byte that applyAlpha writes as two hex digits.
         */
        private const val MIN_RESULT_ALPHA_INT = 0x0
        private const val MAX_RESULT_ALPHA_INT = 0xFF // 255 Int (FF Hex)
        /**
         * Radix 16 makes toString produce lowercase hex, which Color.parseColor accepts.
         */
        private const val HexRadix = 16
    }
}
