package com.s.selection;

import com.lorlatec.chain.HandlerChain;
import com.lorlatec.cvm.SignatureAndNoCvmData;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;

public final class CvmSelectionStep implements com.s.ed.Step {

    @Override
    public final void handle(HandlerChain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] values = new Object[2];
        SignatureAndNoCvmData data = (SignatureAndNoCvmData) context.getData();
        // This step only calls launch() and never finishes or proceeds itself.
        boolean cdCvmSupported = data.isCdCvmSupported;
        boolean cdCvmPerformed = data.isCdCvmPerformed;
        values[0] = Boolean.valueOf(cdCvmSupported);
        values[1] = Boolean.valueOf(cdCvmPerformed);
        // Runs the CDCVM rules when both flags are set, otherwise the no-CVM step on the current input.
        if (cdCvmSupported && cdCvmPerformed) {
            // The CDCVM branch builds new input through FlagsEvaluator. The other branch reuses the
            // current SignatureAndNoCvmData.
            context.launch(new com.s.cdcvmdata.FlagsEvaluator(), (HandlerChain) new StepChain().add(new com.s.cdcvm.CdCvmStep()));
        } else {
            // Each branch launches a new one-step chain.
            context.launch(new com.lorlatec.flow.FixedInput(context.getData()), (HandlerChain) new StepChain().add(new com.s.nocvm.NoCvmStep()));
        }
    }
}
