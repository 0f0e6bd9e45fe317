/*
 * Reads a view's XML attributes: single attributes by id, and styleable entries by their array and
 * index. Each read returns the given default when the attribute is absent.
 */
package com.s.ke

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

class StyleAttributes(private val context: Context, private val attrs: AttributeSet?) {

    private fun <T> read(styleable: IntArray, block: (TypedArray) -> T): T {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return block(array)
        } finally {
            array.recycle()
        }
    }

    private fun <T> read(attr: Int, block: (TypedArray) -> T): T = read(intArrayOf(attr), block)

    fun getBoolean(attr: Int, default: Boolean): Boolean = read(attr) { it.getBoolean(0, default) }

    fun getBoolean(styleable: IntArray, index: Int, default: Boolean): Boolean =
        read(styleable) { it.getBoolean(index, default) }

    fun getStyledBoolean(styleable: IntArray, index: Int): Boolean = getBoolean(styleable, index, false)

    fun getText(attr: Int): CharSequence? = read(attr) { it.getText(0) }

    fun getInt(attr: Int, default: Int): Int = read(attr) { it.getInt(0, default) }

    fun getInteger(styleable: IntArray, index: Int, default: Int): Int =
        read(styleable) { it.getInteger(index, default) }

    fun getFloat(styleable: IntArray, index: Int, default: Float): Float =
        read(styleable) { it.getFloat(index, default) }

    fun getDimensionPixelSize(attr: Int, default: Int): Int = read(attr) { it.getDimensionPixelSize(0, default) }

    fun getDimensionPixelSize(styleable: IntArray, index: Int, default: Int = 0): Int =
        read(styleable) { it.getDimensionPixelSize(index, default) }

    fun getResourceId(attr: Int): Int = read(attr) { it.getResourceId(0, 0) }

    fun getResourceReference(styleable: IntArray, index: Int): Int = getResourceIdAt(styleable, index, 0)

    fun getResourceIdAt(styleable: IntArray, index: Int, default: Int = 0): Int =
        read(styleable) { it.getResourceId(index, default) }

    fun getThemeColor(styleable: IntArray, index: Int, fallback: ThemeColor): ThemeColor =
        read(styleable) { array ->
            ThemeColor.entries.getOrNull(array.getInt(index, -1)) ?: fallback
        }

    fun themeColor(styleable: IntArray, index: Int): ThemeColor? =
        read(styleable) { array -> ThemeColor.entries.getOrNull(array.getInt(index, -1)) }

    fun themeColorOrDefault(styleable: IntArray, index: Int, fallback: ThemeColor): ThemeColor =
        getThemeColor(styleable, index, fallback)

    fun dimension(attr: Int, default: Int): Int = getDimensionPixelSize(attr, default)

    fun drawableId(styleable: IntArray, index: Int): Int = getResourceIdAt(styleable, index, 0)

    fun resourceId(styleable: IntArray, index: Int): Int = getResourceIdAt(styleable, index, 0)

    fun integer(styleable: IntArray, index: Int): Int = getInteger(styleable, index, 0)
}
