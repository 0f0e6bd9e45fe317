/*
 * A Step that rewrites the value of each processing-data entry with an unknown tag so that it
 * matches the tag's declared length, then proceeds. A missing stored element yields zero bytes.
 * Other elements are padded, cut down or given zero content, according to the matching Dashboard
 * entry's format.
 */
package com.sdk.steps

import com.talrolio.mpos.sdk.core.emv.tlv.Build
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.Connect as TlvConnect
import com.s.ed.Step
import com.lorlatec.flow.StepContext as TransactionContext

class TlvResizeStep private constructor(private val settings: ResizeSettings) : Step {

    constructor() : this(ResizeSettings())

    @Suppress("MagicNumber")
    override fun execute(context: TransactionContext<*>) {
        context.processingData().Connect().forEach {
            if (!it.tag.isKnown) {
                val elementLength = settings.elementLength
                val tagValue = it.tag.tag
                val length = it.tag.length
                val found = context.processingData().As(tagValue)
                val tlv = if (found != null) {
                    val mLength = found.length
                    // The format is the Billing() of the Dashboard entry whose Connect() value
                    // equals the found tag, or Build.UNKNOWN when none matches.
                    val wrapped = TlvConnect(
                        found,
                        Dashboard.values().find { entry ->
                            entry.Connect() == found.tag
                        }?.Billing()
                            ?: Build.UNKNOWN
                    )
                    val content = found.content
                    // Null content counts as the expected length, so null content and content of
                    // exactly settings.elementLength bytes both skip resizing and take the
                    // zero-fill branch.
                    if ((content?.size ?: elementLength) != elementLength) {
                        // shorter values are padded at the front, longer ones are cut down to the expected length
                        when {
                            mLength < length -> {
                                when (wrapped.Connect()) {
                                    Build.NUMERIC_DECIMAL -> wrapped.As().apply {
                                        // The right side is built before the assignment, so
                                        // this.content here is still the old bytes. They are
                                        // right-aligned behind zeros: 3 bytes a,b,c in a 6-byte
                                        // field give 0,0,0,a,b,c.
                                        this.content = ByteArray(length).also { padded ->
                                            this.content?.copyBounded(padded, length - this.length)
                                        }
                                    }
                                    Build.BINARY -> wrapped.As().apply {
                                        // This is the numeric case with the leading gap filled
                                        // with settings.fillByte instead of zeros. The fill count
                                        // is clamped to 0..length.
                                        this.content = ByteArray(length).also { padded ->
                                            padded.fill(
                                                settings.fillByte.toByte(),
                                                0,
                                                (length - this.length).coerceIn(0, length)
                                            )
                                            this.content?.copyBounded(padded, length - this.length)
                                        }
                                    }
                                    else -> wrapped.As().apply {
                                        // Other formats keep the old bytes at the start, so a,b,c
                                        // in 6 bytes becomes a,b,c,0,0,0.
                                        this.content = ByteArray(length).also { padded ->
                                            this.content?.copyBounded(padded, 0)
                                        }
                                    }
                                }
                            }
                            mLength > length -> {
                                when (wrapped.Connect()) {
                                    // Numeric values keep their last length bytes, so a,b,c,d cut
                                    // to 2 gives c,d.
                                    Build.NUMERIC_DECIMAL -> wrapped.As().apply {
                                        this.content = this.content?.let { current ->
                                            current.copyOfRange(
                                                maxOf(current.size - length, 0),
                                                current.size
                                            )
                                        }
                                    }
                                    else -> wrapped.As().apply {
                                        // Other formats keep their first length bytes, so a,b,c,d
                                        // cut to 2 gives a,b.
                                        this.content = this.content?.let { current ->
                                            val end = length.coerceIn(0, current.size)
                                            current.copyOfRange(
                                                0,
                                                end
                                            )
                                        }
                                    }
                                }
                            }
                            else -> found
                        }
                    } else {
                        // Sets zero-filled content of the declared length and yields the object
                        // that wrapped.As() returns.
                        wrapped.As().content = ByteArray(length)
                        wrapped.As()
                    }
                } else {
                    Tlv(tagValue, ByteArray(length))
                }
                it.value = tlv.content
            }
        }
        // This is called once, after every entry has been visited.
        context.proceed()
    }

    /**
     * Copies from the start of this array into destination at a clamped offset and stops at
     * destination's end. For example, 5 bytes into 4 at offset 2 copies 2 bytes, and a negative
     * offset becomes 0.
     */
    private fun ByteArray.copyBounded(destination: ByteArray, destinationOffset: Int) {
        val offset = destinationOffset.coerceIn(0, destination.size)
        copyInto(destination, offset, 0, minOf(size, destination.size - offset))
    }
}
