/*
 * Decides from the card's usage control whether the transaction is allowed, and completes the
 * terminal state with the result. A country match selects sixthFlag and fourthFlag; otherwise
 * fifthFlag and thirdFlag are checked. With no usage control the method returns without completing
 * or proceeding.
 */
package com.lorlatec.usagematch;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.terminal.TerminalState;
import com.s.cr.AucData;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;

public final class FirstByteFlagsCheck implements Step {
    @Override
    public final void handle(HandlerChain config, Object data) {
        Step.DefaultImpls.handle(this, config, (StepContext) data);
    }

    // Completes the order with true only when neither flag of the selected pair is set.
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
        boolean domestic = aucData.isCountryCodeMatch();
        boolean noneSet = true;
        // For example, a country match with fourthFlag set and sixthFlag clear gives noneSet
        // false, so the order completes with false.
        if (domestic) {
            Object[] flagArgs = {aucData.getApplicationUsageControl().sixthFlag, aucData.getApplicationUsageControl().fourthFlag};
            if (aucData.getApplicationUsageControl().sixthFlag || aucData.getApplicationUsageControl().fourthFlag) {
                noneSet = false;
            }
        } else {
            Object[] flagArgs = {aucData.getApplicationUsageControl().fifthFlag, aucData.getApplicationUsageControl().thirdFlag};
            if (aucData.getApplicationUsageControl().fifthFlag || aucData.getApplicationUsageControl().thirdFlag) {
                noneSet = false;
            }
        }
        (new Object[1])[0] = noneSet;
        // Both branches complete the order; the early return above is the only path that leaves it
        // uncompleted.
        order.complete(noneSet);
    }
}
