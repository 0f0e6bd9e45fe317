package com.lorlatec.sdad

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.lorlatec.dynamicdata.DynamicDataStep
import com.s.ed.Step as ContextStep
import com.lorlatec.flow.StepChainBuilder
import com.lorlatec.flow.StepContext
import com.lorlatec.format.SignatureFormatStep
import com.lorlatec.hash.SignatureHashStep
import com.lorlatec.recovery.SignatureRecoveryStep
import com.lorlatec.recovery.SignatureResultStep
import com.lorlatec.signature.SignatureSource

class SignedDataStep : ContextStep {
    /**
     * Each path proceeds exactly once: directly when the signed dynamic data tag is absent,
     * otherwise from the sub-chain's onComplete.
     */
    override fun execute(context: StepContext<*>) {
        val ssadTlv =
            context.tagStore().lookup(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect())
        arrayOf<Any?>(ssadTlv?.content)
        // Run the signature sub-steps only when the card supplied signed dynamic data
        ssadTlv?.let {
            // Recovery is added first and the result step last, with format, hash and dynamic data
            // between.
            val step = StepChainBuilder<Any>()
                .add(SignatureRecoveryStep())
                .add(SignatureFormatStep())
                .add(SignatureHashStep())
                .add(DynamicDataStep())
                .add(SignatureResultStep())
                .onComplete { stepContext ->
                    stepContext.proceed()
                }.build()
            // The sub-chain runs on a new SignatureSource, not on this context's data.
            context.launch(SignatureSource(), step)
        } ?: context.proceed()
    }
}
