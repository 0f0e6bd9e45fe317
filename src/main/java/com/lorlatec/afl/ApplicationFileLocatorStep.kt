/*
 * Sets up a fixed chain of four tag-range sub-steps over the step context's application data.
 * execute starts the chain on a source built from context.data(), and fetch reads the application
 * file locator tag from that same data. The outer step completes only from the chain's completion
 * callback.
 */
package com.lorlatec.afl

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.data.ApplicationData
import com.lorlatec.flow.FixedInput as DataSource
import com.lorlatec.flow.StepChainBuilder
import com.lorlatec.flow.StepContext
import com.lorlatec.range.TagRangeStep
import com.lorlatec.step.TagStep

class ApplicationFileLocatorStep : TagStep<ApplicationData>(null, null, 3) {
    /**
     * Kotlin ranges are inclusive, so 0..19 spans 20 values, while each single-value range such as
     * 1..1 holds exactly one.
     */
    private val trackRange = 0..19
    private val panSequenceRange = 1..1
    private val effectiveDateRange = 3..3
    private val versionRange = 2..2

    override fun execute(tlv: Tlv?, context: StepContext<ApplicationData>) {
        context.launch(
            DataSource(context.data()),
            StepChainBuilder<ApplicationData>()
                .add(TagRangeStep(Dashboard.TRACK_2_EQUIVALENT_DATA, trackRange))
                .add(TagRangeStep(Dashboard.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, panSequenceRange))
                .add(TagRangeStep(Dashboard.APPLICATION_EFFECTIVE_DATE, effectiveDateRange))
                .add(TagRangeStep(Dashboard.APPLICATION_VERSION_NUMBER_CARD, versionRange))
                .onComplete {
                    // execute never calls complete itself; the outer step finishes only through
                    // this chain callback.
                    context.complete()
                }.build()
        )
    }

    override fun fetch(context: StepContext<ApplicationData>): Tlv =
        context.data().findTag(Dashboard.APPLICATION_FILE_LOCATOR_AFL.Connect())

    override fun name(): String = "ApplicationFileLocatorStep"
}
