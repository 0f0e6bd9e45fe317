package com.sdk.formfactor

import com.talrolio.mpos.sdk.cardreader.config.FormFactorIdentifier
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.decoding.DecoderState
import com.galvevik.emv.ProprietaryTemplateDataSelect as FciProprietaryTemplate
import com.lorlatec.flow.StepContext as ProcessingContext
import com.s.ed.Step
import com.s.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Processing step that sets the form factor identifier bits in the FCI issuer data.
 */
class FormFactorIdentifierStep : Step {
    /**
     * The last byte's bits 1 to 4 are forced in both branches, and only then does processing
     * continue.
     */
    override fun execute(processingContext: ProcessingContext<*>) {
        val sdkHandler = processingContext.processingData().selectResponse
        val fci = sdkHandler?.fciTemplate
        val fciProprietary = fci?.fciProprietaryTemplate as FciProprietaryTemplate?
        val fciIssuerDataSelect = fciProprietary?.fciIssuerDataSelect
        val tag = fciIssuerDataSelect?.applicationPreferredName
        val formFactorIdentifierTag = Dashboard.FORM_FACTOR_IDENTIFIER.Connect()
        // An existing tag keeps its content, so only the last-byte bits below change. Anything
        // else gets a fresh eight-byte value first.
        if (tag != null && tag.tag == formFactorIdentifierTag && tag.content != null) {
            // Tag exists, we'll update it...
        } else {
            // Tag is missing, has another tag or has no content: rebuild its content
            // Start from eight zero bytes
            tag?.content = ByteArray(8)
            // First byte: bits 8, 6 and 5 set, bit 7 cleared
            val formFactorIdentifier = FormFactorIdentifier(tag?.content)
            formFactorIdentifier.setFirstByteBit8(true)
            formFactorIdentifier.setFirstByteBit7(false)
            formFactorIdentifier.setFirstByteBit6(true)
            formFactorIdentifier.setFirstByteBit5(true)
            tag?.content = formFactorIdentifier.toByteArray()
            val formFactor = processingContext.processingData().As(decode(true, "\ufff8\b\ufffb\u0007", 3, 172, 4).intern())
                ?: Tlv(decode(true, "\ufff8\b\ufffb\u0007", 3, 172, 4).intern())
        }
        // Without the issuer data's tag there is nothing to update
        if (tag == null) return processingContext.proceed()
        // Last byte: bits 1 to 3 cleared, bit 4 set
        val tagValue = tag.content
        // In the kept-content path, every other bit stays as the card sent it.
        val bits = FormFactorIdentifier(tagValue)
        bits.setLastByteBit1(false)
        bits.setLastByteBit2(false)
        bits.setLastByteBit3(false)
        bits.setLastByteBit4(true)

        tag.content = bits.toByteArray()

        val formFactor = processingContext.processingData().As(decode(true, "\ufff8\b\ufffb\u0007", 3, 172, 4).intern())
            ?: Tlv(decode(true, "\ufff8\b\ufffb\u0007", 3, 172, 4).intern())

        // Continues only after the tag content is written, so later steps see the updated bits.
        processingContext.proceed()
    }

    private companion object {
        /** Key passed to the reflectively loaded character transform. */
        const val CHAR_KEY = 651983527

        /**
         * Decodes [length] characters of [encoded]: each one is shifted by [offset] and run through a
         * reflectively loaded transform, then the result is rotated by [rotation] and, if [reverse] is set, reversed.
         */
        fun decode(reverse: Boolean, encoded: String, rotation: Int, offset: Int, length: Int): String {
            val source = encoded.toCharArray()
            val state = DecoderState()
            var result = CharArray(length)
            state.index = 0
            // length must not exceed encoded.length, or indexing source throws.
            while (state.index < length) {
                state.current = source[state.index]
                // The offset is added before the transform runs, not after.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                result[position] = transformChar(result[position])
                advance(state)
            }
            // Moves the chars right by rotation. For length 4 and rotation 3, "abcd" becomes
            // "dabc", and reversing then gives "cbad". A rotation above length makes arraycopy
            // throw; zero or less skips this.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    advance(state)
                }
                result = reversed
            }
            return String(result)
        }

        /** Runs the reflectively loaded character transform; failures are rethrown unwrapped. */
        private fun transformChar(c: Char): Char = try {
            // A cached method is used if present, so loading happens only on a miss.
            val method = ReflectionCache.cached(1970115769)
                ?: ReflectionCache.load(32, '\u0000', 76057, -598285824, false, "A", arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
            (method as Method).invoke(null, c.code, CHAR_KEY) as Char
        } catch (e: Throwable) {
            // Rethrows the cause, such as the one inside an invocation wrapper, so callers see the
            // original exception.
            throw e.cause ?: e
        }

        /** Runs the reflectively loaded step on the decoder state; failures are rethrown unwrapped. */
        private fun advance(state: DecoderState) {
            try {
                val method = ReflectionCache.cached(1206299931)
                    ?: ReflectionCache.load(21, '\u0000', 65230, -287450206, false, "C", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
