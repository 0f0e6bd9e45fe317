package com.s.selection;

import com.s.chain.Chain;
import com.s.cvmdata.CvmData;
import com.s.ed.Step;
import com.s.flow.StepChain;
import com.s.flow.StepContext;

public final class CvmSelectionStep implements com.s.ed.Step {

    @Override
    public final void handle(Chain chain, Object context) {
        Step.Defaults.handleDefault(this, chain, (StepContext) context);
    }

    @Override
    public final void process(StepContext context) {
        Object[] values = new Object[2];
        CvmData data = (CvmData) context.getInput();
        // This step only calls launch() and never finishes or proceeds itself.
        boolean cdCvmSupported = data.isCdCvmSupported;
        boolean cdCvmPerformed = data.isCdCvmPerformed;
        values[0] = Boolean.valueOf(cdCvmSupported);
        values[1] = Boolean.valueOf(cdCvmPerformed);
        // Runs the CDCVM rules when both flags are set, otherwise the no-CVM step on the current input.
        if (cdCvmSupported && cdCvmPerformed) {
            // The CDCVM branch builds new input through CdCvmProvider. The other branch reuses the
            // current CvmData.
            context.launch(new com.s.cvm.CdCvmProvider(), (Chain) new StepChain().then(new com.s.cdcvm.CdCvmStep()));
        } else {
            // Each branch launches a new one-step chain.
            context.launch(new com.s.flow.InputPassThrough(context.getInput()), (Chain) new StepChain().then(new com.s.nocvm.NoCvmStep()));
        }
    }
}
