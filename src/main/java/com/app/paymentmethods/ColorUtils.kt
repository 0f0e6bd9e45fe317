package com.app.paymentmethods

import android.content.res.ColorStateList
import java.util.Random

object ColorUtils {

    @JvmField
    var counter = 0

    @JvmField
    var cachedRandom = 0

    @JvmStatic
    fun formatColor(tint: ColorStateList): String {
        // Drops the alpha byte and pads to six hex digits, so 0xFF00AA33 becomes "#00AA33".
        return "#%06X".format(tint.getDefaultColor() and 0xFFFFFF)
    }

    // Draws a new random value once every 9454476 calls and returns the cached one otherwise.
    @JvmStatic
    fun nextRandomValue(): Int {
        if (counter % 9454476 == 0) {
            cachedRandom = Random().nextInt(1568790543)
        }
        counter++
        return cachedRandom
    }
}
