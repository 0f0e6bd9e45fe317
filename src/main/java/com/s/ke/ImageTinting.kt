/*
 * Tints an image: the foreground color tints the drawable and the background color fills behind
 * it. A null color clears that layer's tint.
 */
package com.s.ke

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView

object ImageTinting {
    fun applyTint(imageView: ImageView, foregroundColor: Int?, backgroundColor: Int?) {
        imageView.imageTintList = foregroundColor?.let { ColorStateList.valueOf(it) }
        imageView.setBackgroundColor(backgroundColor ?: Color.TRANSPARENT)
    }
}
