/*
 * Stores a non-negative Long amount as a four-byte array and rejects negative amounts at
 * construction. The companion object holds three static helpers: one renders a byte as unsigned
 * decimal text, one turns pairs of packed ints into characters through keyed rounds, and one
 * decodes a character string against a state table that it rewrites as it goes. The two decoders
 * share staticCounter and staticState, which they step on every pass, and read keys that the
 * companion init sets before any helper can run. Many of their steps call methods fetched from
 * ReflectionCache by a numeric id and resolved only when the cache has no entry for that id.
 */
package ca.dalrerix.agnos.impl.ola.types

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import ca.dalrerix.agnos.impl.ola.utils.ByteHelper

import com.s.ei.CipherRound
import com.s.ei.IndexedSymbol
import com.s.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Zero is accepted, because the check is amountPlain >= 0 rather than > 0.
 */
class Amount_4B_BE(amountPlain: Long) {
    // Storage for big-endian 4B amount
    private val data: ByteArray

    init {
        if (amountPlain >= 0L) {
            // Each byte comes from one ByteHelper.extractByteFromLong call, index 0 first, so the
            // array order follows those indices.
            data = byteArrayOf(
                ByteHelper.extractByteFromLong(amountPlain, 0),
                ByteHelper.extractByteFromLong(amountPlain, 1),
                ByteHelper.extractByteFromLong(amountPlain, 2),
                ByteHelper.extractByteFromLong(amountPlain, 3)
            )
        } else {
            // The exception is built reflectively; a failure while building it is rethrown as its cause
            val exception: Throwable = try {
                RuntimeException::class.java.getDeclaredConstructor(String::class.java)
                    .newInstance("Amount MUST be positive")
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }
            // Throwing from init means no instance is created, so a constructed object always has
            // data assigned.
            throw exception
        }
    }

    /**
     * Shared static state: the two decoders step staticCounter and staticState, and only
     * stringFrom_uint8_asByte writes callCounter and callState.
     */
    companion object {
        private val nameBytes: ByteArray? = null
        private val nameBase: Int
        private val nameBytesAlt: ByteArray?
        private val nameDelta = 0
        private var staticCounter = 0
        private var staticState = 0
        private var callCounter = 0
        private var callState = 0
        private var xorKeyLong = 0L
        private var xorKeyInt = 0
        private var xorKeyChar = '\u0000'
        private var blockKeys: IntArray? = null

        /**
         * The counters are reset to 0 and 1 after each empty set-up call, so whatever those calls
         * did, the helpers start from these fixed values.
         */
        init {
            nameBase = 0
            nameBytesAlt = null
            initStepOne()
            staticCounter = 0
            staticState = 1
            initStepZero()
            callCounter = 0
            callState = 1
            // These three keys are read only by decipherString, where each is first xored with the
            // same 64-bit constant.
            xorKeyLong = 2107960488051297681L
            xorKeyInt = -684546774
            xorKeyChar = '\u4d91'
            // Exactly 18 keys: decryptBlocks uses indices 0 to 15 for its rounds and 16 and 17 for
            // the final xors, so it needs at least this many.
            blockKeys = intArrayOf(-42419095, 766470949, 585154227, -1289094400, -675896798, -1066942454, 1065453752,
                788907257, 1982479204, 841399401, 567954122, 1550553685, -1675995479, -1379499710, -1290371632,
                2078956362, -839567983, 1736390174)
        }

        // The set-up steps that the counters' reset overwrites leave nothing else behind.
        private fun initStepOne() {
        }

        private fun initStepZero() {
        }

        // Decodes a hidden member name: not written here, so it refuses.
        private fun decodeString(first: Int, second: Int, third: Int): String =
            throw UnsupportedOperationException("hidden name is not decoded")

        /**
         * Returns the byte read as an unsigned number in decimal, and steps callCounter and
         * callState as a side effect.
         */
        fun stringFrom_uint8_asByte(b: Byte): String {
            val zero = 2 % 2
            val next = callCounter + 1
            callState = next % 128
            val parity = next % 2
            // Masking with 0xff drops the sign, so a byte of -1 becomes 255 and gives "255".
            val text = (b.toInt() and 0xff).toString()
            val step = callState + 81
            callCounter = step % 128
            // Since 128 is even, step has the same parity as callCounter. Starting from
            // callCounter 0, step is 82, which is even, so text is returned and callCounter
            // becomes 82; callCounter is always set to an even step, so the check keeps passing.
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }

        // Decrypts pairs of packed ints with a 16-round Feistel network keyed by blockKeys
        private fun decryptBlocks(length: Int, blocks: IntArray, result: Array<Any?>) {
            val zero = 2 % 2
            val round = CipherRound()
            val halves = CharArray(4)
            val decoded = CharArray(blocks.size * 2)
            var keySource = blockKeys
            if (keySource != null) {
                val next = staticCounter + 21
                staticState = next % 128
                val parity = next % 2
                val sourceSize = keySource.size
                val transformed = IntArray(sourceSize)
                // Each key is passed through a one-int method found by lookup id -1598523820 and
                // replaced by what that method returns.
                for (index in 0 until sourceSize) {
                    val step = staticState + 37
                    staticCounter = step % 128
                    val stepParity = step % 2
                    val key = keySource[index]
                    val transformedKey = try {
                        val args = arrayOf<Any?>(key)
                        var method = ReflectionCache.cached(-1598523820)
                        if (method == null) {
                            method = ReflectionCache.resolve(TextUtils.lastIndexOf("", '0', 0) + 31,
                                (432 - Color.alpha(0)).toChar(), TextUtils.indexOf("", '0', 0) + 58368,
                                159580397, false, "i", arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                    transformed[index] = transformedKey
                }
                keySource = transformed
            }
            // keyCount is the length of the transformed array, which matches blockKeys. If
            // blockKeys were null, the !! here would throw.
            val keyCount = keySource!!.size
            val roundKeys = IntArray(keyCount)
            // The round keys come from a second pass over blockKeys through the same lookup id,
            // and are then copied into roundKeys.
            var roundKeySource = blockKeys
            if (roundKeySource != null) {
                val sourceSize = roundKeySource.size
                val transformed = IntArray(sourceSize)
                for (index in 0 until sourceSize) {
                    val step = staticCounter + 43
                    staticState = step % 128
                    val stepParity = step % 2
                    val key = roundKeySource[index]
                    val transformedKey = try {
                        val args = arrayOf<Any?>(key)
                        var method = ReflectionCache.cached(-1598523820)
                        if (method == null) {
                            method = ReflectionCache.resolve((ViewConfiguration.getTapTimeout() shr 16) + 30,
                                (Color.alpha(0) + 432).toChar(), 58367 - View.MeasureSpec.getSize(0),
                                159580397, false, "i", arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                    transformed[index] = transformedKey
                }
                roundKeySource = transformed
            }
            System.arraycopy(roundKeySource, 0, roundKeys, 0, keyCount)
            round.roundC = 0
            while (round.roundC < blocks.size) {
                val next = staticState + 19
                staticCounter = next % 128
                val parity = next % 2
                // Each int is split into a high and a low 16-bit char and then put back together.
                // For example, 0x00030004 gives the chars 3 and 4, and roundA = (3 shl 16) + 4 =
                // 0x00030004.
                halves[0] = (blocks[round.roundC] shr 16).toChar()
                halves[1] = blocks[round.roundC].toChar()
                halves[2] = (blocks[round.roundC + 1] shr 16).toChar()
                halves[3] = blocks[round.roundC + 1].toChar()
                round.roundA = (halves[0].code shl 16) + halves[1].code
                round.roundB = (halves[2].code shl 16) + halves[3].code
                // CipherRound.reverse is called on roundKeys once before and once after each
                // block, so its effect is applied in matched pairs around every block.
                CipherRound.reverse(roundKeys)
                // In each of the 16 rounds, roundA is xored with its round key and passed through
                // substitute. The looked-up method then combines that result with round, the old
                // roundB moves into roundA, and the mixed value becomes roundB.
                for (roundIndex in 0 until 16) {
                    val step = staticCounter + 89
                    staticState = step % 128
                    val stepParity = step % 2
                    round.roundA = round.roundA xor roundKeys[roundIndex]
                    val substituted = CipherRound.substitute(round.roundA)
                    val mixed = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = round
                        args[2] = round
                        args[1] = substituted
                        args[0] = round
                        var method = ReflectionCache.cached(-120989766)
                        if (method == null) {
                            method = ReflectionCache.resolve(30 - TextUtils.indexOf("", '0', 0),
                                Color.argb(0, 0, 0, 0).toChar(),
                                61047 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), 1374855427,
                                false, "o",
                                arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java,
                                    Any::class.java))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                    round.roundA = round.roundB
                    round.roundB = mixed
                }
                // The halves are swapped back after the last round, and then key 16 is xored into
                // roundB and key 17 into roundA.
                val swap = round.roundA
                round.roundA = round.roundB
                round.roundB = swap
                round.roundB = round.roundB xor roundKeys[16]
                round.roundA = round.roundA xor roundKeys[17]
                val leftValue = round.roundA
                val rightValue = round.roundB
                halves[0] = (round.roundA ushr 16).toChar()
                halves[1] = round.roundA.toChar()
                halves[2] = (round.roundB ushr 16).toChar()
                halves[3] = round.roundB.toChar()
                CipherRound.reverse(roundKeys)
                // Each pair of ints becomes four chars at positions roundC * 2 to roundC * 2 + 3,
                // which is why decoded holds blocks.size * 2 chars.
                decoded[round.roundC * 2] = halves[0]
                decoded[round.roundC * 2 + 1] = halves[1]
                decoded[round.roundC * 2 + 2] = halves[2]
                decoded[round.roundC * 2 + 3] = halves[3]
                // This call receives round in both argument slots, and its result is discarded.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = round
                    args[0] = round
                    var method = ReflectionCache.cached(-1409211687)
                    if (method == null) {
                        method = ReflectionCache.resolve(AndroidCharacter.getMirror('0').code - 14,
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 57011).toChar(),
                            13388 - View.combineMeasuredStates(0, 0), 87708768, false, "n",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
            }
            // length cuts the output short of any trailing chars. A length larger than
            // decoded.size makes the String constructor throw IndexOutOfBoundsException.
            result[0] = String(decoded, 0, length)
        }

        // Decodes a string with a self-modifying state table and the xor keys
        private fun decipherString(mask: Char, stateText: String?, encodedText: String?, shift: Int, tableText: String?,
                                   result: Array<Any?>) {
            val zero = 2 % 2
            // All three texts are converted to char arrays and then dereferenced with !!, so a
            // null state, table or encoded text throws NullPointerException.
            val table = tableText?.toCharArray()
            val encoded: CharArray?
            if (encodedText != null) {
                val next = staticCounter + 37
                staticState = next % 128
                if (next % 2 == 0) {
                    encodedText.toCharArray()
                    throw NullPointerException()
                }
                encoded = encodedText.toCharArray()
            } else {
                encoded = null
            }
            val state: CharArray?
            if (stateText != null) {
                val next = staticCounter + 71
                staticState = next % 128
                val parity = next % 2
                state = stateText.toCharArray()
            } else {
                state = null
            }
            val symbol = IndexedSymbol()
            val stateSize = state!!.size
            // The decoding works on copies, so the adjustments and the table rewrites below stay
            // inside this call.
            val stateCopy = CharArray(stateSize)
            val tableSize = table!!.size
            val tableCopy = CharArray(tableSize)
            System.arraycopy(state, 0, stateCopy, 0, stateSize)
            System.arraycopy(table, 0, tableCopy, 0, tableSize)
            // mask alters only the first state char, and shift, cut to 16 bits by toChar, is added
            // to the third table char. This requires at least one state char and three table
            // chars.
            stateCopy[0] = (stateCopy[0].code xor mask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val encodedSize = encoded!!.size
            val decoded = CharArray(encodedSize)
            symbol.index = 0
            // Decodes one char per pass. The position is held in symbol.index, and the two lookups
            // return tableIndex and stateIndex for that pass.
            while (symbol.index < encodedSize) {
                val tableIndex: Int
                val stateIndex: Int
                try {
                    val args = arrayOf<Any?>(symbol)
                    var method = ReflectionCache.cached(255154767)
                    if (method == null) {
                        val size = 36 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        method = ReflectionCache.resolve(size,
                            (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                            48804 - View.resolveSizeAndState(0, 0, 0), -1509020426, false, "h",
                            arrayOf<Class<*>>(Any::class.java))
                    }
                    tableIndex = (method as Method).invoke(null, *args) as Int
                    val nextArgs = arrayOf<Any?>(symbol)
                    var nextMethod = ReflectionCache.cached(959609742)
                    if (nextMethod == null) {
                        nextMethod = ReflectionCache.resolve(27 - TextUtils.getTrimmedLength(""),
                            TextUtils.indexOf("", "", 0).toChar(), 2843 - (KeyEvent.getMaxKeyCode() shr 16),
                            -1878454985, false, "f", arrayOf<Class<*>>(Any::class.java))
                    }
                    stateIndex = (nextMethod as Method).invoke(null, *nextArgs) as Int
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
                // Because index % 4 cycles from 0 to 3, the state must hold at least four chars
                // once the encoded text reaches four chars.
                val scaledState = stateCopy[symbol.index % 4].code * 32718
                val tableChar = tableCopy[tableIndex]
                // The looked-up method receives symbol together with the scaled state value and
                // the table char, and its return value is discarded.
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = tableChar.code
                    args[1] = scaledState
                    args[0] = symbol
                    var method = ReflectionCache.cached(1096242360)
                    if (method == null) {
                        method = ReflectionCache.resolve(TextUtils.getTrimmedLength("") + 21,
                            (AndroidCharacter.getMirror('0').code + 17170).toChar(), 65311 - Color.green(0),
                            -395566591, false, "g",
                            arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!))
                    }
                    (method as Method).invoke(null, *args)
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
                // charValue is computed from the state char at stateIndex, scaled by the same
                // factor, and from the table char at tableIndex.
                val scaledPick = stateCopy[stateIndex].code * 32718
                val pickedChar = tableCopy[tableIndex]
                val charValue = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = pickedChar.code
                    args[0] = scaledPick
                    var method = ReflectionCache.cached(723046670)
                    if (method == null) {
                        val size = View.MeasureSpec.getMode(0) + 22
                        val seedChar = Color.argb(0, 0, 0, 0).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val offset = (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 1203
                        val first: Byte = 0
                        val second: Byte = first
                        method = ReflectionCache.resolve(size, seedChar, offset, -2111592521, false,
                            decodeString(first.toInt(), second.toInt(), second.toInt()),
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!))
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
                // Both tables are rewritten at stateIndex, so later positions see state changed by
                // earlier ones. The state entry takes symbol.symbol, which the xor below then
                // reads back.
                tableCopy[stateIndex] = charValue
                stateCopy[stateIndex] = symbol.symbol
                val position = symbol.index
                val encodedChar = encoded[symbol.index]
                // The output char is symbol.symbol xored with the encoded char and the three key
                // values, each key first xored with the same constant. The int and char keys are
                // narrowed along the way, and the result keeps only its low 16 bits as a char.
                decoded[position] = ((stateCopy[stateIndex].code xor encodedChar.code).toLong()
                        xor (xorKeyLong xor 0x1d40fae53adb4d91L)
                        xor (xorKeyInt.toLong() xor 0x1d40fae53adb4d91L).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor 0x1d40fae53adb4d91L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                symbol.index++
                val step = staticCounter + 65
                staticState = step % 128
                val stepParity = step % 2
            }
            // The result has exactly one char per encoded char.
            result[0] = String(decoded)
        }
    }
}
