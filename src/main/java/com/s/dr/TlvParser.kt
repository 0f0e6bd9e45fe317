/*
 * Parses BER-TLV byte data into Tlv objects and finds the value of a single tag. Tags may be one
 * or more bytes, and lengths may be short- or long-form. parse walks the payload: tagLengthAt
 * sizes each tag, then readTlv slices the tag, length and value, using parseLength for the length
 * field. When decode is set, parse steps into constructed elements rather than over them, so
 * children appear in the same flat list. findValue instead hex-encodes the whole buffer, finds the
 * tag text on a byte boundary and reads the length and value after it, returning an empty
 * DataRegion on any miss.
 */
package com.s.dr

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.data.DataLength
import com.s.data.DataRegion
import com.s.ds.toHex
import com.s.ds.toUnsigned
import com.s.ei.CipherRound
import com.stripe.core.stripeterminal.log.AndroidLog as Logger
import com.s.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.experimental.and
import kotlin.math.roundToInt

object TlvParser {
    /**
     * Key array read by decryptString. When it is non-null, each entry passes through a
     * reflectively resolved int transform before use.
     */
    private var cipherKeys: IntArray? = intArrayOf()

    /**
     * Returns the value bytes of the first match for tag, or null when the lookup throws. An
     * absent tag is not turned into null here; the caller gets the data bytes of an empty
     * DataRegion.
     */
    @JvmStatic
    fun extract(
        data: ByteArray,
        tag: String
    ): ByteArray? = extractBytes(data, tag)

    @JvmStatic
    fun parse(
        payload: ByteArray,
        decode: Boolean = true,
        trimPadding: Boolean = true
    ): List<Tlv> {
        // Array.all is true for an empty array, so empty and zero-only payloads both give an empty
        // list.
        if (isAllZero(payload)) {
            return mutableListOf()
        }

        val tlvs = mutableListOf<Tlv>()
        var index = 0

        while (index < payload.size) {
            var tagSize = tagLengthAt(payload, index)

            // A lead byte of 0xFF has its low five bits set, so it counts as a multi-byte tag
            // start. It is dropped and the tag shrinks by one. Example: FF 9F 02 gives tagSize 3,
            // and after the skip the tag read is 9F02 with size 2.
            if (tagSize > 1 && payload[index] == 0xFF.toByte()) {
                index++
                tagSize--
            }

            // trimPadding is what readTlv uses to decide whether long-form lengths are honoured.
            val pair = readTlv(payload, index, tagSize, trimPadding)
            tlvs.add(pair.first)

            // For a constructed element the next index is the start of its value, so its children
            // are parsed next. Otherwise parsing resumes at the element's last byte index, as Tlv
            // reports it.
            index = if (decode && pair.first.isConstructed())
                index + tagSize + pair.second.bytesForStorage
            else
                tlvs.last().getLastByteIndex()
        }

        return tlvs
    }

    @JvmStatic
    fun parseTags(data: ByteArray, vararg tags: String): List<Tlv> {
        // Nested elements are included because parse flattens them. Tags are matched by exact
        // string equality against readTlv's hex, so their letter case must match its output.
        val allTlvs = parse(data)
        if (tags.isEmpty()) return allTlvs
        return allTlvs.filter { it.getTag() in tags }
    }

    @JvmStatic
    fun tagLengthAt(data: ByteArray, index: Int): Int {
        // If index is the last byte, the copy is empty and tagLength returns 1, so the result is
        // 2.
        var tagSize = if (isMultiByteTag(data[index])) {
            tagLength(data.copyOfRange(index + 1, data.size))
        } else 0
        return tagSize + 1
    }

    @JvmStatic
    fun tagLength(data: ByteArray): Int {
        var tagSize = 1
        for (byte in data) {
            if (isContinuation(byte)) tagSize += 1 else break
        }
        return tagSize
    }

    private fun extractBytes(data: ByteArray, tag: String): ByteArray? {
        return runCatching { findValue(data, tag).dataBytes }.getOrElse { e ->
            val logger = Logger
            // Exceptions thrown by a reflective target arrive wrapped, so their cause is rethrown.
            // An error inside this handler escapes extractBytes instead of becoming null.
            val cause = try {
                val methodName = arrayOfNulls<Any>(1)
                decryptString(-16777206 - Color.rgb(0, 0, 0), intArrayOf(), methodName)
                Throwable::class.java.getMethod(methodName[0] as String).invoke(e)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val details = arrayOf(tag, data, cause)
            null
        }
    }

    @JvmStatic
    fun findValue(
        tlvs: ByteArray,
        tagBytes: String,
        offset: Int = 0,
        strictMode: Boolean = false
    ): DataRegion {
        // The search runs over hex text. offset and strictMode therefore refer to hex characters,
        // not bytes.
        val tlvString = tlvs.toHex()
        val tagStartIndex = hexIndexOf(tlvString, tagBytes, offset)
        // An odd-length tag rounds up, so "9F0" counts as 2 bytes.
        val tagLength = halfLength(tagBytes)
        val isStrictAndTagNotAtStart = mismatchedPrefix(strictMode, tlvString, tagBytes)
        val isTagMissing = isNegative(tagStartIndex)

        // Example: bytes 9F 02 02 12 34 with tag "9F02". The tag is found at byte 0, the length is
        // at index 2, and it decodes to 2 with 1 length byte. The value starts at index 3 and is
        // 12 34.
        if (!isStrictAndTagNotAtStart && !isTagMissing) {
            val lengthIndex = tagStartIndex + tagLength
            if (lengthIndex < tlvs.size) {
                val lengthInfo = parseLength(tlvs.copyOfRange(lengthIndex, tlvs.size))
                val valueIndex = lengthIndex + lengthInfo.bytesForStorage
                val valueLength = lengthInfo.lengthValue
                // A declared length longer than the remaining bytes yields an empty region rather
                // than an out-of-range copy.
                if (valueIndex <= tlvs.size && valueLength in 0..(tlvs.size - valueIndex)) {
                    val value = tlvs.copyOfRange(valueIndex, valueIndex + valueLength)

                    return DataRegion(value, lengthInfo)
                }
            }
        }

        return DataRegion()
    }

    // Decodes an encrypted string and stores it in result[0].
    @JvmStatic
    private fun decryptString(length: Int, data: IntArray, result: Array<Any?>) {
        val state = CipherRound()
        val block = CharArray(4)
        val chars = CharArray(data.size * 2)

        // Only the size of this transformed array is read below. The round keys themselves are
        // rebuilt from cipherKeys by the same transform.
        var keys = cipherKeys
        if (keys != null) {
            val transformed = IntArray(keys.size)
            for (i in keys.indices) {
                transformed[i] = try {
                    var method = ReflectionCache.cached(-1598523820)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            30 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (Color.red(0) + 432).toChar(),
                            58367 - ExpandableListView.getPackedPositionType(0L), 159580397, false, "",
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, keys[i]) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            keys = transformed
        }

        val size = keys!!.size
        val roundKeys = IntArray(size)
        var source = cipherKeys
        if (source != null) {
            val transformed = IntArray(source.size)
            for (i in source.indices) {
                transformed[i] = try {
                    var method = ReflectionCache.cached(-1598523820)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            Color.rgb(0, 0, 0) + 16777246,
                            (432 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            Drawable.resolveOpacity(0, 0) + 58367, 159580397, false, "",
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, source[i]) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            source = transformed
        }
        System.arraycopy(source, 0, roundKeys, 0, size)

        state.roundC = 0
        // Each step consumes two ints from data. Each int is split into two 16-bit chars, so data
        // needs an even size.
        while (state.roundC < data.size) {
            block[0] = (data[state.roundC] shr 16).toChar()
            block[1] = data[state.roundC].toChar()
            block[2] = (data[state.roundC + 1] shr 16).toChar()
            block[3] = data[state.roundC + 1].toChar()
            state.roundA = (block[0].code shl 16) + block[1].code
            state.roundB = (block[2].code shl 16) + block[3].code
            CipherRound.reverse(roundKeys)

            // Sixteen rounds use roundKeys 0 to 15, and the final step uses entries 16 and 17, so
            // at least 18 keys are needed. Each round XORs the left half with a key, mixes it, and
            // shifts the halves: the old right half becomes the left and the mixed result becomes
            // the right.
            for (round in 0 until 16) {
                state.roundA = state.roundA xor roundKeys[round]
                val mixed = CipherRound.substitute(state.roundA)
                val next = try {
                    var method = ReflectionCache.cached(-120989766)
                    if (method == null) {
                        method = ReflectionCache.resolve(
                            Color.rgb(0, 0, 0) + 16777247,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            61047 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), 1374855427, false, "",
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, mixed, state, state) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                state.roundA = state.roundB
                state.roundB = next
            }

            // Undoes the last half swap, then XORs both halves with the two remaining keys.
            val swap = state.roundA
            state.roundA = state.roundB
            state.roundB = swap
            state.roundB = state.roundB xor roundKeys[16]
            state.roundA = state.roundA xor roundKeys[17]

            block[0] = (state.roundA ushr 16).toChar()
            block[1] = state.roundA.toChar()
            block[2] = (state.roundB ushr 16).toChar()
            block[3] = state.roundB.toChar()
            CipherRound.reverse(roundKeys)

            // Each step writes four chars starting at twice the current position.
            chars[state.roundC * 2] = block[0]
            chars[state.roundC * 2 + 1] = block[1]
            chars[state.roundC * 2 + 2] = block[2]
            chars[state.roundC * 2 + 3] = block[3]

            // Nothing else in the loop changes state.roundC, so the loop only ends if this call
            // advances it.
            try {
                var method = ReflectionCache.cached(-1409211687)
                if (method == null) {
                    method = ReflectionCache.resolve(
                        View.resolveSizeAndState(0, 0, 0) + 34,
                        (57011 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                        13388 - Gravity.getAbsoluteGravity(0, 0), 87708768, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        // length must not exceed twice data.size, or the String constructor throws.
        result[0] = String(chars, 0, length)
    }

    @JvmStatic
    fun parseLength(
        data: ByteArray,
        lengthOptimization: Boolean = true
    ): DataLength {
        // No bytes means a default DataLength.
        if (data.isEmpty()) {
            return DataLength()
        }

        var length = 0

        var valueIndex = 0
        var bytesCount = 1

        val firstByte = data[0].toUnsigned()
        val type = firstByte and 0x80

        // In short form the first byte is the length: 05 gives length 5 with 1 byte. In long form,
        // 82 01 00 gives bytesCount 3 and reads 01 shl 8 or 00, which is 256. With
        // lengthOptimization off, 81 is taken as a one-byte length of 129.
        if (lengthOptimization && type == 0x80) {
            // long form: the low bits give the number of following length bytes
            bytesCount = (firstByte xor type) + 1
            valueIndex++
        }

        // If the field claims more bytes than exist, length stays 0 and bytesCount spans the rest
        // of the data, so callers skip to the end.
        if (valueIndex <= data.size && bytesCount <= data.size) {
            var shift = if (bytesCount > 1) bytesCount - 2 else 0
            while (valueIndex < bytesCount) {
                length = length or (data[valueIndex].toUnsigned() shl (shift * 8))
                shift--
                valueIndex++
            }
        } else {
            bytesCount = data.size
        }

        return DataLength(length, bytesCount)
    }

    @JvmStatic
    fun wipe(
        data: ByteArray
    ) = data.fill(0x00.toByte())

    @JvmStatic
    private fun halfLength(tagBytes: String): Int = (tagBytes.length / 2f).roundToInt()

    @JvmStatic
    private fun hexIndexOf(tlvString: String, tagBytes: String, offset: Int): Int {
        // The match ignores case, but mismatchedPrefix uses a case-sensitive startsWith.
        var index = tlvString.indexOf(tagBytes, offset, true)
        // a match inside a byte is not the tag
        while (index % 2 == 1) index = tlvString.indexOf(tagBytes, index + 1, true)
        // Converts a hex-character position to a byte index. A miss stays -1.
        return index.run {
            when {
                this >= 0 -> (this / 2f).roundToInt()
                else -> this
            }
        }
    }

    @JvmStatic
    private fun mismatchedPrefix(
        strictMode: Boolean,
        tlvs: String,
        tagBytes: String
    ): Boolean = strictMode && !tlvs.startsWith(tagBytes)

    @JvmStatic
    fun isAllZero(array: ByteArray): Boolean {
        return array.all { it == 0.toByte() }
    }

    @JvmStatic
    fun isMultiByteTag(byte: Byte): Boolean {
        // In BER, all five low bits set marks a tag that continues in later bytes.
        return (byte and 0x1F.toByte()) == 0x1F.toByte()
    }

    @JvmStatic
    private fun isNegative(index: Int): Boolean = index < 0

    @JvmStatic
    private fun isContinuation(byte: Byte): Boolean {
        return (byte.toInt() and 0x80) == 0x80
    }

    @JvmStatic
    fun readTlv(
        payload: ByteArray,
        startIndex: Int,
        tagLength: Int,
        decode: Boolean
    ): Pair<Tlv, DataLength> {
        // Clamping keeps a tag truncated at the end of the payload from throwing.
        val tagEndIndex = minOf(startIndex + tagLength, payload.size)
        val tagBytes = payload.copyOfRange(startIndex, tagEndIndex)
        val tag = tagBytes.toHex()

        val lengthInfo = parseLength(
            data = payload.copyOfRange(tagEndIndex, payload.size),
            lengthOptimization = decode
        )

        val lengthValueIndex = minOf(tagEndIndex + lengthInfo.bytesForStorage, payload.size)
        // The value is cut to the bytes actually present, but Tlv still receives the declared
        // length. Example: with a declared length of 10 and 4 bytes left, the value holds 4 bytes.
        val valueEndIndex = lengthValueIndex +
            lengthInfo.lengthValue.coerceIn(0, payload.size - lengthValueIndex)

        val value = payload.copyOfRange(lengthValueIndex, valueEndIndex)

        val tlv = Tlv(tag, value, valueEndIndex, lengthInfo.lengthValue)

        return tlv to lengthInfo
    }
}
