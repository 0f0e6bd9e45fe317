package com.sdk.seventhstep;

import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorrerex.afl.ReadRecordDataFactory;
import com.pos.readrecord.ApplicationFileLocatorCheck;
import com.pos.readrecord.DuplicateTagCheck;
import com.s.ed.Step;

/**
 * The read-record phase: a card answering a data object twice ends the run; otherwise the AFL's
 * records to read are taken from it, and the card is read (the cardholder may remove it).
 */
public final class SeventhStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new ReadRecordDataFactory(),
                new StepChain<>().add(new DuplicateTagCheck()).add(new ApplicationFileLocatorCheck()));
    }
}
