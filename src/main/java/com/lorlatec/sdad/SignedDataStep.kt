package com.lorlatec.sdad

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.s.ed.Step as ContextStep
import com.lorlatec.flow.StepChainBuilder
import com.lorlatec.flow.StepContext
import com.s.ed.DefaultStepSource as SignatureSource
import com.sdk.oda.SignedDataVerificationStep

class SignedDataStep : ContextStep {
    /**
     * Each path proceeds exactly once: directly when the signed dynamic data tag is absent,
     * otherwise from the sub-chain's onComplete.
     */
    override fun execute(context: StepContext<*>) {
        val ssadTlv =
            context.processingData().As(Dashboard.SIGNED_DYNAMIC_APPLICATION_DATA.Connect())
        arrayOf<Any?>(ssadTlv?.content)
        // Run the signature sub-steps only when the card supplied signed dynamic data
        ssadTlv?.let {
            // Recovery, format, hash, dynamic data and result are checked in turn by one step.
            val step = StepChainBuilder<Any>()
                .add(SignedDataVerificationStep())
                .onComplete { stepContext ->
                    stepContext.proceed()
                }.build()
            // The sub-chain runs on this context's data, the offline data authentication data.
            context.launch(SignatureSource(), step)
        } ?: context.proceed()
    }
}
