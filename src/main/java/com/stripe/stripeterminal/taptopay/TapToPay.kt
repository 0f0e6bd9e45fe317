/*
 * Decides whether the running Android process is the Tap to Pay process by checking whether the
 * current process name ends with a suffix that is rebuilt at run time. isInTapToPayProcess reads
 * the process name and calls unscramble, which returns the suffix through a one-element array.
 * unscramble makes two passes over the encoded characters. The first turns each character into a
 * long through reflectively loaded methods that share one DecoderState, and the second narrows
 * each long to a char. Two companion counters are updated on every decode, and their parity
 * decides which branch the first pass takes.
 */
package com.stripe.stripeterminal.taptopay

import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.decoding.DecoderState
import com.s.reflect.ReflectionCache
import java.lang.reflect.Method

class TapToPay {
    companion object {
        /**
         * Returns true only when the process name ends with the decoded suffix. A null name is
         * treated as an empty string, and any exception from the lookup, the decoding or the
         * String cast yields false.
         */
        @JvmStatic
        fun isInTapToPayProcess(): Boolean = runCatching {
            val currentProcessName = getCurrentProcessName() ?: ""
            val decoded = arrayOfNulls<Any>(1)
            // TextUtils.lastIndexOf finds nothing in an empty string and returns -1, so the seed
            // passed is 37489.
            unscramble(37488 - TextUtils.lastIndexOf("", '0'), "", decoded)
            val isTapToPayProcess = currentProcessName.endsWith((decoded[0] as String).intern())
            isTapToPayProcess
        }.getOrElse { false }

        /**
         * Application.getProcessName is a static API from Android 9 (API 28). Its result is kept
         * nullable so the caller can map null to an empty string.
         */
        private fun getCurrentProcessName(): String? {
            val string =
                Application.getProcessName()
            return string
        }

        private val TAG = TapToPay::class.simpleName
        /**
         * Combined with a second constant in both branches of the first pass to offset each
         * transformed value.
         */
        private const val DECODE_MASK: Long = 3461812218647888740L

        /**
         * Decodes [encoded] with [seed] through reflectively loaded decoder steps and stores the
         * resulting string in `out[0]`.
         */
        private fun unscramble(
            seed: Int,
            encoded: String,
            out: Array<Any?>,
        ) {
            // Advances the shared counters: the mirror becomes (decodeCounter + 45) mod 128, and
            // decodeCounter becomes that value plus 45, mod 128. For example, starting from 0 the
            // mirror becomes 45 and the counter 90.
            val start = decodeCounter + 45
            var counter = start % 128
            decodeCounterMirror = counter
            if (start % 2 == 0) {
                32 / 0
            }
            counter += 45
            decodeCounter = counter % 128
            val blocks: CharArray = encoded.toCharArray()
            // DecoderState carries the seed and the running index across the reflective calls. Its
            // index is reset to 0 before each pass.
            val state = DecoderState()
            state.seed = seed
            val length = blocks.size
            val scrambled = LongArray(length)
            state.index = 0
            // Only the reflective advance call changes state.index inside this loop, so the loop
            // ends only when that call moves the index up to blocks.size.
            while (state.index < blocks.size) {
                // decodeCounterMirror is not changed inside the loop, so every character in one
                // call takes the same branch.
                val step = decodeCounterMirror + 31
                decodeCounter = step % 128
                val position = state.index
                val c = blocks[state.index]
                try {
                    if (step % 2 != 0) {
                        // Methods are cached in ReflectionCache by id, and load runs only on a
                        // cache miss. Both branches request the same ids and parameter types, and
                        // their argument expressions evaluate to the same first value, 25.
                        var transform = ReflectionCache.get(1725445333)
                        if (transform == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            transform = ReflectionCache.load(
                                TextUtils.indexOf("", "") + 25,
                                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                                18632 - (ViewConfiguration.getScrollBarSize() shr 8),
                                -807189908,
                                false,
                                "",
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java),
                            )
                        }
                        val value = (transform as Method).invoke(null, c.code, state, state) as Long
                        // This odd-step branch subtracts the OR of the two constants. The
                        // even-step branch applies their XOR instead, so the stored value depends
                        // on the branch taken.
                        scrambled[position] = value - (0xa97b6a947f797e3L or DECODE_MASK)
                        var advance = ReflectionCache.get(1742220785)
                        if (advance == null) {
                            advance = ReflectionCache.load(
                                TextUtils.getOffsetAfter("", 0) + 32,
                                Gravity.getAbsoluteGravity(0, 0).toChar(),
                                MotionEvent.axisFromString("") + 24761,
                                -823960760,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (advance as Method).invoke(null, state, state)
                    } else {
                        var transform = ReflectionCache.get(1725445333)
                        if (transform == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            transform = ReflectionCache.load(
                                (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 25,
                                ((if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1) - 1).toChar(),
                                18632 - KeyEvent.keyCodeFromString(""),
                                -807189908,
                                false,
                                "",
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java),
                            )
                        }
                        val value = (transform as Method).invoke(null, c.code, state, state) as Long
                        scrambled[position] = value xor (DECODE_MASK xor 0xa97b6a947f797e3L)
                        var advance = ReflectionCache.get(1742220785)
                        if (advance == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            advance = ReflectionCache.load(
                                Color.red(0) + 32,
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                                MotionEvent.axisFromString("") + 24761,
                                -823960760,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (advance as Method).invoke(null, state, state)
                    }
                } catch (e: Throwable) {
                    // Method.invoke wraps thrown exceptions in InvocationTargetException.
                    // Rethrowing the cause surfaces the decoder's own exception, which runCatching
                    // in isInTapToPayProcess then absorbs.
                    throw e.cause ?: e
                }
            }
            // The second pass keeps the low 16 bits of each long. For example, 0x10041L becomes
            // Int 65601, then the char 'A' (0x0041).
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < blocks.size) {
                // The counter is updated on each iteration, but in this pass it does not affect
                // the result.
                val step = decodeCounterMirror + 49
                decodeCounter = step % 128
                decoded[state.index] = scrambled[state.index].toInt().toChar()
                try {
                    var advance = ReflectionCache.get(1742220785)
                    if (advance == null) {
                        advance = ReflectionCache.load(
                            (KeyEvent.getMaxKeyCode() shr 16) + 32,
                            (Process.myPid() shr 22).toChar(),
                            ExpandableListView.getPackedPositionGroup(0L) + 24760,
                            -823960760,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Delivers the decoded string through the caller's one-element array, because the
            // function itself returns Unit.
            out[0] = decoded.concatToString()
        }

        /**
         * Shared by all calls. unscramble sets the mirror once at entry, while decodeCounter is
         * rewritten at entry and on every loop iteration.
         */
        private var decodeCounterMirror = 1
        private var decodeCounter = 0
    }
}
