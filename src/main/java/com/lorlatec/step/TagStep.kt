package com.lorlatec.step

import com.sdk.kernel.RangedTlvCheckStep
import com.lorlatec.flow.StepContext
import com.s.du.ApduErrorHandler
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import kotlin.ranges.IntRange

/**
 * The TLV check step under the names Kotlin steps use: fetch gives the data object, execute runs
 * on a supported one; an unsupported one ends the run.
 */
abstract class TagStep<T>(range: IntRange?, handler: ApduErrorHandler<*>?, defaults: Int) :
    RangedTlvCheckStep<T>(range, handler, defaults) {

    abstract fun execute(tlv: Tlv?, context: StepContext<T>)

    abstract fun fetch(context: StepContext<T>): Tlv

    abstract fun name(): String

    final override fun toTlv(context: StepContext<T>): Tlv = fetch(context)

    final override fun onSupported(tlv: Tlv, context: StepContext<T>) = execute(tlv, context)

    final override fun getName(): String = name()
}
