/*
 * Follows the same pattern on the second usage-control byte: a country match selects
 * secondByteEighthFlag, otherwise secondByteSeventhFlag, and the terminal state completes with
 * true only when that one flag is clear.
 */
package com.lorlatec.usagematch;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.terminal.TerminalState;
import com.s.cr.AucData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class SecondByteFlagsCheck implements Step {
    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    @Override
    public final void execute(StepContext session) {
        Object[] logArgs = new Object[1];
        AucData aucData = (AucData) session.getData();
        if (aucData.getApplicationUsageControl() == null) {
            // The card's usage by country is not known: there is nothing to check.
            return;
        }
        TerminalState order = session.processingData().Terminal();
        logArgs[0] = aucData.isCountryCodeMatch();
        // Only one flag counts in each case. For example, a country mismatch with
        // secondByteSeventhFlag set completes with false whatever secondByteEighthFlag holds.
        boolean flagSet = aucData.isCountryCodeMatch() ? aucData.getApplicationUsageControl().secondByteEighthFlag : aucData.getApplicationUsageControl().secondByteSeventhFlag;
        Object[] resultArgs = new Object[1];
        boolean noneSet = !flagSet;
        resultArgs[0] = noneSet;
        order.complete(noneSet);
    }
}
