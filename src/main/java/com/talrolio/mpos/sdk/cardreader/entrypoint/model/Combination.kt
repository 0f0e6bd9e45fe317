/*
 * Pairs a kernel identifier with an AID as a value type and exposes one shared instance, built
 * when the companion is first initialised. That instance's AID is a fixed constant. Its kernel id
 * comes from decode, which turns stored characters into a string through methods loaded by
 * reflection. Equality and hashing cover both fields and accept nulls.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.s.reflect.ReflectionCache
import com.s.decoding.DecoderState
import java.lang.reflect.Method

class Combination(@JvmField val kernelId: String?, @JvmField val aid: String?) {

    companion object {
        private lateinit var encodedChars: CharArray
        private var decodeKey = 0L
        private val kernelIdValue: String
        private val aidValue = "A0000001523010"

        @JvmField
        internal val combination: Combination

        /**
         * loadEncodedData must run first, because decode reads encodedChars and decodeKey. The
         * decoded string is interned and then used to build the shared combination.
         */
        init {
            loadEncodedData()
            val decoded = arrayOfNulls<Any>(1)
            decode(
                2 - (KeyEvent.getMaxKeyCode() shr 16),
                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                ViewConfiguration.getTouchSlop() shr 8,
                decoded
            )
            kernelIdValue = (decoded[0] as String).intern()
            combination = Combination(kernelIdValue, aidValue)
        }

        // Decodes `length` stored characters starting at `offset` and puts the resulting string into out[0].
        private fun decode(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            val state = DecoderState()
            // The first pass fills values with one long per character: one method transforms the
            // stored character, and a second combines that result with its position, decodeKey and
            // key.
            val values = LongArray(length)
            state.index = 0
            // Nothing in this loop body assigns state.index directly, so progress depends on the
            // third reflective call, which receives state.
            while (state.index < length) {
                val position = state.index
                val encoded = encodedChars[offset + position]
                val mixed = try {
                    // Each method is first looked up in ReflectionCache by a fixed id and is
                    // loaded only when it is not cached.
                    var method: Any? = ReflectionCache.cachedMethod(-1612256142)
                    if (method == null) {
                        method = ReflectionCache.loadMethod(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                            Color.argb(0, 0, 0, 0).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 25541,
                            920492747, false, "x",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // The invoked method's own exception is rethrown, taken from the cause of the
                    // reflection wrapper. When there is no cause, the caught throwable itself is
                    // rethrown.
                    throw e.cause ?: e
                }
                val value = try {
                    var method: Any? = ReflectionCache.cachedMethod(-679306827)
                    if (method == null) {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        method = ReflectionCache.loadMethod(
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 18,
                            (22346 - TextUtils.getTrimmedLength("")).toChar(),
                            25764 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            2126114572, false, "v",
                            arrayOf<Class<*>>(
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Int::class.javaPrimitiveType!!
                            )
                        )
                    }
                    (method as Method).invoke(null, mixed, position.toLong(), decodeKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = value
                try {
                    var method: Any? = ReflectionCache.cachedMethod(-308186618)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = ReflectionCache.loadMethod(
                            TextUtils.indexOf("", "", 0, 0) + 66,
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            7486 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            1150944447, false, "B",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The second pass keeps only the low 16 bits of each long, through toInt then toChar,
            // as the output character, and advances through the same call as the first pass.
            val chars = CharArray(length)
            // The reset is needed because the first pass ends with the index at or beyond length.
            state.index = 0
            while (state.index < length) {
                chars[state.index] = values[state.index].toInt().toChar()
                try {
                    var method: Any? = ReflectionCache.cachedMethod(-308186618)
                    if (method == null) {
                        method = ReflectionCache.loadMethod(
                            66 - TextUtils.getTrimmedLength(""),
                            View.MeasureSpec.getMode(0).toChar(),
                            7485 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            1150944447, false, "B",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        /**
         * Sets the stored characters and the key that decode reads; the companion init calls it
         * before decode.
         */
        private fun loadEncodedData() {
            encodedChars = charArrayOf('\uc497', '\u692c')
            decodeKey = -757685859226588902L
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A type check rather than a class comparison, so subclasses can compare equal.
        if (other !is Combination) return false

        if (kernelId != other.kernelId) return false
        if (aid != other.aid) return false

        return true
    }

    /**
     * Null fields hash to 0. For aid this follows from Kotlin's Any?.hashCode extension, which
     * returns 0 for null.
     */
    override fun hashCode(): Int {
        val kernelIdHash = kernelId?.hashCode() ?: 0
        return 31 * kernelIdHash + aid.hashCode()
    }

    override fun toString(): String = "Combination(kernelID=$kernelId, aid=$aid)"
}
