package com.sdk.kernel;

import com.lorlatec.afl.AflLengthCheck;
import com.lorlatec.afl.ApplicationFileLocatorStep;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.response.ValidationDataFactory;
import com.s.ed.Step;

/**
 * After GPO: the data objects the card answered with are checked: the AFL's length, then the
 * lengths of the card's track 2, PAN sequence number, effective date and version; a wrong one ends
 * the run.
 */
public final class GpoAnswerCheckStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new ValidationDataFactory(),
                new StepChain<>().add(new AflLengthCheck()).add(new ApplicationFileLocatorStep()));
    }
}
