package com.sdk.kernel;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorrerex.afl.ReadRecordDataFactory;
import com.pos.readrecord.ApplicationFileLocatorCheck;
import com.pos.readrecord.DuplicateTagCheck;
import com.s.ed.Step;

/**
 * The read-record phase: the AFL's records are read (then the cardholder may remove the card); a
 * card that answered a data object twice, in its GPO answer or its records, ends the run.
 */
public final class RecordReadStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new ReadRecordDataFactory(),
                new StepChain<>().add(new ApplicationFileLocatorCheck()).add(new DuplicateTagCheck()));
    }
}
