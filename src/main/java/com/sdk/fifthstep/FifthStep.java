package com.sdk.fifthstep;

import com.lorlatec.afl.AflLengthCheck;
import com.lorlatec.afl.ApplicationFileLocatorStep;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.response.ValidationDataFactory;
import com.lorlatec.tvr.ValidationFailureStep;
import com.s.ed.Step;

/**
 * After GPO: the data objects the card answered with are checked. The AFL's length, then the AFL
 * step checks the ranges of the card's data and completes the checks; a card without an AFL reaches
 * the failure step, which ends the run.
 */
public final class FifthStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new ValidationDataFactory(), new StepChain<>().add(new AflLengthCheck())
                .add(new ApplicationFileLocatorStep()).add(new ValidationFailureStep()));
    }
}
