/*
 * Passes a Candidate along the handler chain when its connectLabel matches either a string built
 * at call time by decodeString or the kernelId from its configuration, and calls finish on the
 * chain otherwise. decodeString builds that string one character at a time: it hands each
 * character and the shared seed to a method fetched through ReflectionCache, then may rotate and
 * reverse the result. The counters in the companion object are shared by every instance and are
 * written on each call, so handle and decodeString both touch common mutable state.
 */
package com.s.selection

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.sdk.combination.Combination as Candidate
import com.s.cipher.CipherState
import com.lorlatec.chain.HandlerChain as Chain
import com.lorlatec.chain.Handler
import com.s.reflect.ReflectionCache

import java.lang.reflect.Method

/**
 * [Handler] that accepts a [Candidate] whose kernel id equals a built-in value or the configured kernel id.
 */
class KernelIdCheck : Handler {

    override fun handle(chain: Chain<*>, context: Any) {
        // The cast assumes the chain passes a Candidate as context; any other type throws
        // ClassCastException here.
        val o = context as Candidate
        val i = 2 % 2
        val i1 = stateB + 77
        stateA = i1 % 128
        val i2 = i1 % 2

        val card = o

        // Both branches run the same comparison and differ only in the arithmetic that produces
        // the rotation, offset and length passed to decodeString.
        if (i2 == 0) {
            val s = card.connectLabel()
            val i3 = 3 / KeyEvent.keyCodeFromString("")
            val maxVolume = AudioTrack.getMaxVolume()
            val i4 = 9030 % (if (maxVolume > 2.0f) 1 else if (maxVolume == 2.0f) 0 else -1)
            val i5 = 2 shr Color.red(1)
            val objArr = arrayOfNulls<Any>(1)
            decodeString(true, "\u0000\u0000", i3, i4, i5, objArr)
            // Kotlin == on strings compares content, so intern() does not change the outcome; a
            // match proceeds at once without consulting the configuration.
            if (s == (objArr[0] as String).intern()) {
                val summaryData = o.connectLabel()
                chain.proceed(o)
                return
            }
        } else {
            val s = card.connectLabel()
            val i3 = 2 - KeyEvent.keyCodeFromString("")
            val maxVolume = AudioTrack.getMaxVolume()
            val i4 = 203 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val i5 = Color.red(0) + 2
            val objArr = arrayOfNulls<Any>(1)
            decodeString(true, "\u0000\u0000", i3, i4, i5, objArr)
            if (s == (objArr[0] as String).intern()) {
                val summaryData = o.connectLabel()
                chain.proceed(o)
                return
            }
        }

        // This is the fallback check: a configured kernelId that differs from connectLabel ends
        // the chain, while an equal one falls through to proceed below.
        if (card.configuration.kernelId != o.connectLabel()) {
            val fromConfig = o.configuration.kernelId
            val fromCard = o.connectLabel()

            chain.finish()
            val i3 = stateB + 13
            stateA = i3 % 128
            val i4 = i3 % 2
            return
        }

        val summaryData = o.connectLabel()
        chain.proceed(o)
    }

    /**
     * The counters live in the companion, so all instances share them; each write reduces a sum
     * modulo 128, which keeps cursorA, cursorB and stateA within 0..127.
     */
    companion object {

        private var cursorA = 0

        private var cursorB = 1

        private var stateA = 1

        private var stateB = 0

        /**
         * Passed unchanged as the second argument to every per-character transform call, and
         * nothing shown reassigns it.
         */
        private var seed = 651983443

        // Decodes an obfuscated string constant and stores the result in objArr[0]
        private fun decodeString(z: Boolean, s: String?, i: Int, i2: Int, i3: Int, objArr: Array<Any?>) {
            // z selects a final reversal, s is the source text, i is a left-rotation amount, i2 is
            // an offset added to each character code and i3 is the output length; the result is
            // returned through objArr[0].
            var i4 = 2
            val i5 = 2 % i4
            // When s is null, charArray stays null and any positive i3 makes the loop throw at the
            // !! dereference; s must also hold at least i3 characters.
            val charArray = if (s != null) {
                i4 = cursorB + 99
                cursorA = i4 % 128
                val i6 = i4 % 2
                s.toCharArray()
            } else {
                null
            }
            val state = CipherState()
            val cArr = CharArray(i3)
            state.index = 0
            var obj: Throwable? = null
            // The loop body never increments state.index itself, so the loop ends only if the
            // method invoked reflectively below advances it through the shared state object.
            while (state.index < i3) {
                val r4 = cursorB + 21
                cursorA = r4 % 128
                val i7 = r4 % 2
                state.current = charArray!![state.index]
                // Each character is first shifted by i2 (an offset of 3 turns code 65 into 68) and
                // then replaced by the value the cached method returns for that code and the seed.
                cArr[state.index] = (i2 + state.current.code).toChar()
                val position = state.index
                try {
                    // The method is looked up by id in ReflectionCache and loaded only when that
                    // lookup returns null.
                    var method = ReflectionCache.cached(1970115769)
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        method = ReflectionCache.load(
                                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 31,
                                Gravity.getAbsoluteGravity(0, 0).toChar(),
                                Color.blue(0) + 76057, -598285824, false, "A",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!))
                    }
                    cArr[position] = (method as Method).invoke(null, cArr[position].code, seed) as Char
                } catch (e: Throwable) {
                    // Any failure stops the loop, and the throwable is kept so it can be rethrown
                    // once the loop has exited.
                    obj = e
                    break
                }
                // Advances the cursor held in the state
                try {
                    var method = ReflectionCache.cached(1206299931)
                    if (method == null) {
                        method = ReflectionCache.load(20 - ExpandableListView.getPackedPositionChild(0L),
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 65231, -287450206, false, "C",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    obj = e
                    break
                }
            }
            if (obj != null) {
                // Method.invoke wraps exceptions in InvocationTargetException, so the underlying
                // cause is rethrown when there is one.
                throw obj.cause ?: obj
            }
            // Rotates left by i: with i3 = 5 and i = 2, "abcde" becomes "cdeab". Positions from i
            // onward move to the front and the first i move to the end; an i larger than i3 makes
            // arraycopy throw.
            if (i > 0) {
                val i6 = cursorB + 119
                cursorA = i6 % 128
                val i7 = i6 % 2
                state.shift = i
                val cArr2 = CharArray(i3)
                System.arraycopy(cArr, 0, cArr2, 0, i3)
                System.arraycopy(cArr2, 0, cArr, i3 - state.shift, state.shift)
                System.arraycopy(cArr2, state.shift, cArr, 0, i3 - state.shift)
            }
            // Reverses the rotated characters into cArr3, so "cdeab" becomes "baedc"; here too the
            // index advances only through the reflective call.
            if (z) {
                val i6 = cursorB + 47
                cursorA = i6 % 128
                val i7 = i6 % 2
                val cArr3 = CharArray(i3)
                state.index = 0
                while (state.index < i3) {
                    val i8 = cursorA + 51
                    cursorB = i8 % 128
                    val i9 = i8 % 2
                    cArr3[state.index] = cArr[(i3 - state.index) - 1]
                    try {
                        var method = ReflectionCache.cached(1206299931)
                        if (method == null) {
                            method = ReflectionCache.load(20 - TextUtils.indexOf("", '0'),
                                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                    TextUtils.indexOf("", '0') + 65231, -287450206, false, "C",
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        obj = e
                        break
                    }
                }
                if (obj != null) {
                    throw obj.cause ?: obj
                }
                objArr[0] = String(cArr3)
                return
            }
            // Without reversal, the rotated array itself becomes the result.
            objArr[0] = String(cArr)
        }
    }

}
