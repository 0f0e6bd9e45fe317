/*
 * Selects the PPSE directory by name and stores the raw response in the CombinationPairs state.
 * Proceed is passed as executeSafely's second block.
 */
package com.sdk.selection

import com.lorlatec.flow.StepContext as ProcessingContext
import com.s.ed.Step
import com.s.processing.CombinationPairs

internal class SelectPpseStep : Step {
    private val ddfName = "2PAY.SYS.DDF01"

    override fun execute(context: ProcessingContext<*>) {
        // This cast runs outside executeSafely, so data of any other type throws
        // ClassCastException.
        val combinationPairs = context.data() as CombinationPairs
        context.executeSafely(
            {
                val response = context.commands().selectFile(ddfName)

                combinationPairs.state = response
            },
            { context.proceed() })
    }
}
