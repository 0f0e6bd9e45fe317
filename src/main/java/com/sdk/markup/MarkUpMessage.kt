/*
 * A parcelable message holding an EU flag and a text, passing the superclass a label resource
 * picked by the flag together with the text. writeToParcel writes the flag as an int and then the
 * text, and equals and hashCode compare and combine both fields. toString places the flag and text
 * between strings that decode builds from the companion's character table. Every method also
 * updates the static counters stateC and stateD, or counterA and counterB inside decode, modulo
 * 128, and their parity decides which branch runs. The companion's init fills the tables, resets
 * the counters and then builds CREATOR, so decode relies on init having run.
 */
package com.sdk.markup

import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zalratec.ui.Message as LabeledMessage
import com.s.reflect.ReflectionCache
import com.s.decoding.DecoderState as IndexHolder
import com.stripe.cots.R
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Only eu and text are written to a parcel or compared, and eu also chooses which string resource
 * the superclass receives.
 */
class MarkUpMessage(private val eu: Boolean, private val text: String) :
    LabeledMessage(if (eu) R.string.message_mark_up_eu_label else R.string.message_mark_up_non_eu_label, text) {

    /**
     * Result 0 is reached only when stateC + 59 is odd; for example, stateC 0 gives 59 and returns
     * 0, leaving stateD at 59 because the second assignment replaces the first.
     */
    override fun describeContents(): Int {
        val state = stateC
        val first = state + 121
        stateD = first % 128
        val second = state + 59
        stateD = second % 128
        if (second % 2 == 0) {
            throw NullPointerException()
        }
        return 0
    }

    /**
     * A reader must read an int and then a string in this order, treating 1 as eu true and 0 as
     * false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        var state = stateD
        // Both branches overwrite this stateC value, ending at (stateD + 21) % 128 when eu is true
        // and (stateD + 113) % 128 otherwise.
        stateC = (state + 21) % 128
        val flag = if (eu) {
            state += 21
            stateC = state % 128
            1
        } else {
            state += 113
            stateC = state % 128
            0
        }
        dest.writeInt(flag)
        dest.writeString(this.text)
    }

    /**
     * The checks run identity, then type, then eu, then text, and return false at the first
     * difference; the parity of stateD + 5 is checked before any of them.
     */
    override fun equals(obj: Any?): Boolean {
        val step = stateD + 5
        var state = step % 128
        stateC = state
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        if (this === obj) {
            return true
        }
        if (obj !is MarkUpMessage) {
            return false
        }
        if (eu != obj.eu) {
            // state still holds (stateD + 5) % 128 here, so stateD becomes that value plus 87,
            // modulo 128.
            state += 87
            stateD = state % 128
            return false
        }
        // Kotlin's != on strings calls equals, so the texts are compared by content and not by
        // identity.
        if (text != obj.text) {
            val next = stateD + 5
            stateC = next % 128
            return false
        }
        return true
    }

    /**
     * The parity of stateD + 123 picks the formula; the even case gives eu.hashCode() * 31 +
     * text.hashCode(), for example 1231 * 31 + 0 = 38161 for true and an empty text, using
     * Boolean's standard hash of 1231.
     */
    override fun hashCode(): Int {
        val step = stateD + 123
        stateC = step % 128
        val result = if (step % 2 != 0) {
            eu.hashCode() / 38 % text.hashCode()
        } else {
            eu.hashCode() * 31 + text.hashCode()
        }
        val next = stateC + 105
        stateD = next % 128
        return result
    }

    override fun toString(): String {
        // The capacity of 55 only presizes the builder, which still grows for longer texts.
        val builder = StringBuilder(55)
        val first = arrayOfNulls<Any>(1)
        // Each decode call writes its string into slot 0 of a one-element array, and the middle
        // call sets reverse to true.
        decode(false, "", intArrayOf(), first)
        builder.append((first[0] as String).intern()).append(eu)
        val second = arrayOfNulls<Any>(1)
        decode(true, "", intArrayOf(), second)
        builder.append((second[0] as String).intern()).append(text)
        val third = arrayOfNulls<Any>(1)
        decode(false, "", intArrayOf(), third)
        val result = builder.append((third[0] as String).intern()).toString()
        val step = stateC + 75
        stateD = step % 128
        if (step % 2 == 0) {
            val ignored = 21 / 0
        }
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        /**
         * decodeBytes reads this byte table through a running index.
         */
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        /**
         * decode copies its window from this table after mapping each entry.
         */
        private var keyChars: CharArray? = null

        // Counters that only select which branches are taken
        private var counterA = 0
        private var counterB = 0
        private var setupCounterA = 0
        private var setupCounterB = 0
        /**
         * The instance methods read and write stateC and stateD, while decode uses counterA and
         * counterB and init uses the setup pair.
         */
        private var stateC = 0
        private var stateD = 0

        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's parcel
         * machinery looks for it by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MarkUpMessage>

        /**
         * The tables must be set before anything calls decode or decodeBytes, which is why
         * initKeyBytes and initKeyChars run before CREATOR is built.
         */
        init {
            initKeyBytes()
            counterA = 0
            counterB = 1
            setupCounterA = 0
            setupCounterB = 1
            stateC = 0
            stateD = 1
            initKeyChars()
            // A cache hit for id 709133322 skips loading, and either way the result is taken as a
            // no-argument constructor and instantiated.
            val creator = rethrowingCause {
                val cached = ReflectionCache.get(709133322)
                val constructor = cached ?: ReflectionCache.load(
                    ((Process.getThreadPriority(0) + 20) shr 6) + 42,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    11458 - TextUtils.getCapsMode("", 0, 0),
                    -2088766797, false, null, arrayOf<Class<*>>()
                )
                (constructor as Constructor<*>).newInstance()
            }
            CREATOR = creator as Parcelable.Creator<MarkUpMessage>
            // On the first run setupCounterA is 0, so step is 59; setupCounterB becomes 59 and the
            // odd step lets init finish.
            val step = setupCounterA + 59
            setupCounterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Runs a reflective call and rethrows the underlying cause of any failure
        private inline fun <T> rethrowingCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception, for example in
                // InvocationTargetException, so the cause is rethrown; a throwable with no cause
                // is rethrown as is.
                throw e.cause ?: e
            }

        // Rebuilds a string from the key table using the given offsets, mask, rotation and shift
        private fun decode(reverse: Boolean, mask: String?, params: IntArray, out: Array<Any?>) {
            // When mask is given, its bytes select per position: a byte equal to 1 uses the first
            // of the two character transforms below.
            val bytes = if (mask != null) (mask as java.lang.String).getBytes("") else null
            val cursor = IndexHolder()
            // params holds the window start in the table, the window length, a subtraction shift
            // and a rotation amount, in that order.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = keyChars
            if (chars != null) {
                val size = chars.size
                // Mapped characters go into a new array, so keyChars itself keeps its contents
                // between calls.
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    counterB = (counterA + 33) % 128
                    val c = chars[i]
                    mapped[i] = rethrowingCause {
                        var method = ReflectionCache.get(228151824)
                        if (method == null) {
                            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            method = ReflectionCache.load(
                                keyTimeout.sign + 23,
                                (1 - nanos.sign).toChar(),
                                58064 - (ViewConfiguration.getEdgeSlop() shr 16),
                                -1532877655, false, "", arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    }
                }
                chars = mapped
            }
            var result = CharArray(length)
            // start + length must lie within the mapped table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(chars, start, result, 0, length)
            if (bytes != null) {
                val masked = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    if (bytes[cursor.index] == 1.toByte()) {
                        val index = cursor.index
                        val current = result[cursor.index]
                        masked[index] = rethrowingCause {
                            var method = ReflectionCache.get(1336529990)
                            if (method == null) {
                                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                method = ReflectionCache.load(
                                    25 - groupPosition.sign,
                                    (47915 - childPosition.sign).toChar(),
                                    55842 - TextUtils.indexOf("", '0'),
                                    -426597633, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        }
                    } else {
                        val index = cursor.index
                        val current = result[cursor.index]
                        masked[index] = rethrowingCause {
                            var method = ReflectionCache.get(-1239777537)
                            if (method == null) {
                                val axis = MotionEvent.axisFromString("") + 26
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                method = ReflectionCache.load(
                                    axis,
                                    (nanos.sign + 39443).toChar(),
                                    56111 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                    522258502, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        }
                    }
                    // The transformed character, not the source character, is chained into the
                    // next position.
                    previous = masked[cursor.index]
                    // The loop ends only if this call raises cursor.index, since nothing else in
                    // the loop changes it.
                    rethrowingCause {
                        var method = ReflectionCache.get(-396276898)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val volumeSign = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 25
                            val tag = (9833 - TextUtils.getTrimmedLength("")).toChar()
                            val offset = ExpandableListView.getPackedPositionChild(0L) + 1728
                            val base: Byte = -1
                            val zero = (base + 1).toByte()
                            method = ReflectionCache.load(
                                volumeSign, tag, offset, 1096433127, false,
                                decodeBytes(base, zero.toInt(), zero.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        // Advances the cursor
                        (method as Method).invoke(null, cursor, cursor)
                    }
                }
                result = masked
            }
            // This rotates left by rotation, which must not exceed length; with length 5 and
            // rotation 2, split is 3 and "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reverse) {
                val step = counterB + 75
                counterA = step % 128
                val reversed = CharArray(length)
                // The parity of counterB + 75 sets the first index written.
                cursor.index = if (step % 2 != 0) 1 else 0
                while (cursor.index < length) {
                    reversed[cursor.index] = result[length - cursor.index - 1]
                    cursor.index++
                }
                result = reversed
            }
            // Each character code is reduced by params[2]; with a shift of 3, 'd' becomes 'a'.
            if (shift > 0) {
                cursor.index = 0
                counterB = (counterA + 41) % 128
                while (cursor.index < length) {
                    result[cursor.index] = result[cursor.index] - params[2]
                    cursor.index++
                }
            }
            out[0] = String(result)
        }

        @JvmStatic
        internal fun initKeyChars() {
            keyChars = charArrayOf()
        }

        /**
         * Output length is 1 - count * 2, so a count of 0 yields one byte. The first byte is start
         * * 3 + 112, or index + size when keyBytes is null, and each later byte adds the next
         * table byte.
         */
        private fun decodeBytes(seed: Byte, count: Int, start: Short): String {
            var index = seed + 4
            var value = start * 3 + 112
            val source = keyBytes
            val size = 1 - count * 2
            val output = ByteArray(size)
            var position = 0
            if (source == null) {
                value = index + size
            }
            while (true) {
                index++
                output[position] = value.toByte()
                // The table is read only between bytes, so a one-byte result returns before
                // touching it.
                if (++position == size) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(size) { (output[it].toInt() and 0xFF).toChar() })
                }
                // The first read uses index seed + 5, because seed + 4 is incremented once before
                // this line.
                value += source!![index]
            }
        }

        @JvmStatic
        internal fun initKeyBytes() {
            // Sets the byte table read by decodeBytes and the offset field, and runs first in the
            // companion's init.
            keyBytes = byteArrayOf()
            keyOffset = 108
        }
    }
}
