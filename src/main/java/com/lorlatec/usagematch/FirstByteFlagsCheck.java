package com.lorlatec.usagematch;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.order.Order;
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
        Order order = session.processingData().Terminal();
        logArgs[0] = aucData.domestic;
        boolean domestic = aucData.domestic;
        boolean noneSet = true;
        if (domestic) {
            Object[] flagArgs = {aucData.flags.sixthFlag, aucData.flags.fourthFlag};
            if (aucData.flags.sixthFlag || aucData.flags.fourthFlag) {
                noneSet = false;
            }
        } else {
            Object[] flagArgs = {aucData.flags.fifthFlag, aucData.flags.thirdFlag};
            if (aucData.flags.fifthFlag || aucData.flags.thirdFlag) {
                noneSet = false;
            }
        }
        (new Object[1])[0] = noneSet;
        order.complete(noneSet);
    }
}
